package com.dordato.sampark.io;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.dordato.sampark.R;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.vo.UploadVo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Date;

import org.apache.commons.io.FileUtils;

public class FileIO 
{
	private static final String TAG = FileIO.class.getSimpleName();
	private static final int BUFFER_SIZE = 8*1024; 
	private static final int END_OF_MESSAGE = 4;
	
	/**
	 * this function is use to check file is exists or not
	 * @param p_fileName
	 * @return
	 * @throws CustomException
	 */
	public static boolean isFileExist(final String p_fileName) throws CustomException
	{
		boolean _ret = false;
		if(p_fileName != null)
		{
			File m_file;
			try 
			{
				m_file = new File(p_fileName);
				if(m_file.exists())
				{
					_ret = true;
				}
			} 
			catch (Throwable m_e) 
			{
				throw new CustomException(TAG + " Error in isFileExist(String p_fileName)  of FileIO. Invalid Path", m_e);
			}
			
		}
		return _ret;
	}
	
	/**
	 * function to rename file
	 * @param p_sourceFilePath
	 * @param p_serverUploadId
	 * @param p_increamentedValue
	 * @param p_type 1 for image, 2 for video
	 * @return
	 */
	public static String renameFile(String p_sourceFilePath,int p_serverUploadId,int p_increamentedValue,int p_type)
	{
		String _newpath = null;
		File m_from ,m_to;
		File m_parentDir;
		
		m_from = new File(p_sourceFilePath);
		if(p_type == Constants.FILE_TYPE_IMAGE)
		{
			m_parentDir = m_from.getParentFile();
			m_to = new File(m_parentDir, p_serverUploadId+"_"+p_increamentedValue+FileIO.getExtentionOfFile(m_from.getAbsolutePath()));
			if(m_from.renameTo(m_to))
			{
				_newpath = m_to.getAbsolutePath();
			}
		}
		else if(p_type == Constants.FILE_TYPE_VIDEO)
		{
			m_parentDir = m_from.getParentFile();
			m_to = new File(m_parentDir, p_serverUploadId+"_V_"+p_increamentedValue+FileIO.getExtentionOfFile(m_from.getAbsolutePath()));
			if(m_from.renameTo(m_to))
			{
				_newpath = m_to.getAbsolutePath();
			}
		}
		
		return _newpath;
	}
	
	public static String getServerFileName(String p_sourceFilePath,int p_increamentedValue,int p_type,UploadVo p_UploadVo)
	{
		File m_from;
		String _serverName = null;
		
		m_from = new File(p_sourceFilePath);
		// only images (type 1) get a server file name
		if(p_type == Constants.FILE_TYPE_IMAGE)
		{
			_serverName = p_UploadVo.getGramPanchayatId()+"_"+System.currentTimeMillis()+"_"+p_increamentedValue+FileIO.getExtentionOfFile(m_from.getAbsolutePath());
		}
		
		return _serverName;
	}
	
	
	/**
	 * this function is use to return mime type of the file
	 * @param p_fileName
	 * @return
	 */
	public  static String getMimeType(String p_fileName) throws CustomException
	{
		String _mimeType = null;
		String _extention = FileIO.getExtentionOfFile(p_fileName);
		
		try
		{
			MimeTypeMap m_mime = MimeTypeMap.getSingleton();
			// the map takes the extension without its leading dot
			_mimeType = m_mime.getMimeTypeFromExtension(_extention != null && _extention.startsWith(".") ? _extention.substring(1) : _extention);
		}
		catch (Throwable m_e)
		{
			CustomLogHandler.printErrorlog(m_e);
			throw new CustomException(TAG+" Error in getMimeType() function "+m_e.getMessage(), 0, m_e);
		}
		CustomLogHandler.printDebuglog(TAG, "====getMimeType===m_mimeType="+_mimeType);
		return _mimeType;
	}
	
	public static String getPhysicalPathFromURI(Uri p_uri, Context p_context)
	{
	    String[] m_projection = {MediaStore.Images.Media.DATA};
	    Cursor m_cursor = ((Activity) p_context).getContentResolver().query(p_uri, m_projection, null, null, null);
	    int m_columnIndex = m_cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    m_cursor.moveToFirst(); 
	    String _path = m_cursor.getString(m_columnIndex);
	    m_cursor.close();
	    return _path;
	}
	
	/**
	 * returns a date-named file in the images (1), videos (2) or audios (3) directory
	 */
	public static File getFile(String p_extentoin,int p_type)
	{
		File m_fileName = null;
		if(p_type == Constants.FILE_TYPE_IMAGE)
		{
			m_fileName = new File(Constants.IMAGES_DIRECTORY_PATH+Constants.DATE_FORMAT_DD_MM_YYYY_HH_MM_SS.format(new Date())+p_extentoin);
		}
		else if(p_type == Constants.FILE_TYPE_VIDEO)
		{
			m_fileName = new File(Constants.VIDEOS_DIRECTORY_PATH+Constants.DATE_FORMAT_DD_MM_YYYY_HH_MM_SS.format(new Date())+p_extentoin);
		}
		else if(p_type == Constants.FILE_TYPE_AUDIO)
		{
			m_fileName = new File(Constants.AUDIOS_DIRECTORY_PATH+Constants.DATE_FORMAT_DD_MM_YYYY_HH_MM_SS.format(new Date())+p_extentoin);
		}
		
		return m_fileName;
	}
	
	/**
	 * this function is use to return extension of given file 
	 * @param p_fileName
	 * @return extension
	 */
	public static String getExtentionOfFile(String p_fileName)
	{
		String _extension = null;
		if(p_fileName != null)
		{
			try
			{
				if(p_fileName.length() >0)
				{
					int m_index = p_fileName.lastIndexOf('.');
					if(m_index != -1)
					{
						_extension = p_fileName.substring(m_index);
					}
					else
					{
						_extension = "";
					}
				}
			}
			catch(Throwable m_t)
			{
				CustomLogHandler.printErrorlog(m_t);
			}
		}
		return _extension;
	}
	
	/**
	 * this function is used to get the file name from the absolute path of file
	 * @param p_filePath
	 * @return
	 */
	public static String getFileName(String p_filePath)
	{
		String _filename = null;
		if(p_filePath != null)
		{
			try
			{
				if(p_filePath.length() >0)
				{
					int m_index = p_filePath.lastIndexOf(File.separatorChar);
					if(m_index != -1)
					{
						_filename = p_filePath.substring(m_index+1);
					}
					else
					{
						_filename = p_filePath;
					}
				}
			}
			catch(Throwable m_t)
			{
				CustomLogHandler.printErrorlog(m_t);
			}
		}
		return _filename;
	}
	
	/**
	 * this function is use to create directory if directory not exist on given path
	 * @param p_dirName
	 * @return true if directory created successfully
	 * @throws CustomException
	 */
	public static boolean makeDirectory(final String p_dirName) throws CustomException
	{
		boolean _ret = false;
		if(p_dirName != null)
		{
			try
			{
				File m_file = new File(p_dirName);
				if(!isFileExist(p_dirName))
				{
					_ret = m_file.mkdir();
				}
				else
				{
					_ret = true;
				}
			}
			catch(Throwable m_e)
			{
				throw new CustomException(TAG + " Error in makeDirectory(String p_dirName)  of FileIO. Invalid Path", m_e);
			}
			
		}
		return _ret;
	}
	
	/**
	 * this function is copy stream from the given inputstream to the given outputstream
	 * @param p_inputStream
	 * @param p_outputStream
	 * @throws CustomException if inputstream or outputstream is null or
	 */
	public static void copyStream(InputStream p_inputStream,OutputStream p_outputStream) throws CustomException
	{
		if(p_inputStream != null && p_outputStream != null)
		{
			try
			{
				int m_len = 0;
				byte [] m_buff = new byte[1024];
				while(true)
				{
					m_len = 0;
					m_len = p_inputStream.read(m_buff,0,1024);
					if(m_len == -1)
					{
						break;
					}
					p_outputStream.write(m_buff,0,m_len);
				}
				p_outputStream.flush();
			}
			catch(Throwable m_t)
			{
				CustomLogHandler.printErrorlog(m_t);
				throw new CustomException(TAG+" error in CopyStream() function of FileIO",m_t);
			}
			
		}
		else
		{
			CustomLogHandler.printDebuglog(TAG, "Inputstream or outputstream is null");
			throw new CustomException(TAG+"Inputstream or outputstream can't be null ");
		}
		
	}
	
	/**
	 * this function is used to get FileInputStream
	 * @param p_filePath
	 * @return FileInputStream
	 * @throws CustomException
	 */
	public static FileInputStream getFileInputstream(final String p_filePath) throws CustomException
	{
		FileInputStream _fileInputStream = null;
		try
		{
			if(p_filePath != null)
			{
				_fileInputStream = new FileInputStream(p_filePath);
			}
			else
			{
				throw new CustomException(TAG + " Error in getFileInputstream(String p_filepath)  of FileIO. Invalid Path");
			}
			
		}
		catch(Throwable m_e)
		{
			CustomLogHandler.printErrorlog(m_e);
			throw new CustomException(TAG + " Error in getFileInputstream(String p_filepath)  of FileIO", m_e);
		}
		
		return _fileInputStream;
	}
	
	/**
	 * this function is use to get file data
	 * @param p_filePath
	 * @return Sting
	 * @throws CustomException
	 */
	public static String getFileData(final String p_filePath) throws CustomException
	{
		BufferedReader m_bufferedReader = null;
		String m_line;
		StringBuilder m_stringBuffer ;		
		try
		{
			if(p_filePath != null)
			{
				File m_file = new File(p_filePath);
				m_bufferedReader = new BufferedReader(new FileReader(m_file));
				m_stringBuffer = new StringBuilder();
				while(true)
				{
					m_line = null;
					m_line = m_bufferedReader.readLine();
					if(m_line == null)
					{
						break;
					}
					m_stringBuffer.append(m_line);
				}
				return m_stringBuffer.toString();
			}
			else
			{
				return null;
			}
		}
		catch(Throwable m_e)
		{
			CustomLogHandler.printErrorlog(m_e);
			throw new CustomException(TAG + " Error in getFileData(String p_filepath)  of FileIO", m_e);
		}
		finally
		{
			if(m_bufferedReader != null)
			{
				try
				{
					m_bufferedReader.close();
				}
				catch(Throwable m_t)
				{
					CustomLogHandler.printErrorlog(m_t);
					throw new CustomException(TAG + " Error in getFileData(String p_filepath)  of FileIO", m_t);
				}
			}
		}
	}
	
	/**
	 * this function is use for delete file on the given path
	 * @param p_filePath
	 * @return true if file deleted successfully otherwise return false
	 * @throws CustomException 
	 */
	public static boolean deleteFile(final String p_filePath) throws CustomException
	{
		boolean _boolean = false;
			
			if(p_filePath != null)
			{
				try 
				{
					if(FileIO.isFileExist(p_filePath))
					{
						File m_file = new File(p_filePath);
						_boolean = m_file.delete();
					}
					
				} 
				catch (Throwable m_e)
				{
					CustomLogHandler.printErrorlog(m_e);
					throw new CustomException(TAG + " Error in deleteFile(String p_filePath)  of FileIO", m_e);
				}	
			}
		return _boolean;
	}
	
	/**
	 * this function is used for delete directory from the given path.if the given path have file inside then this function is
	 * called recursively and delete all file under the given directory.
	 * @param p_dirPath
	 * @return true if directory deleted else return false
	 * @throws CustomException 
	 */
	public static boolean deleteDirectory(String p_dirPath) throws CustomException
	{
		boolean _boolean = false;
		
		try
		{
			if(p_dirPath != null)
			{
				File m_file = new File(p_dirPath);
				if (m_file.isDirectory()) 
				{
					for (File m_child : m_file.listFiles()) 
					{
						deleteDirectory(m_child.getAbsolutePath());
				    }
				}
		
				// The directory is now empty so delete it
				CustomLogHandler.printDebuglog(TAG, "Delete =>"+m_file.getName());
				if(m_file.delete())
				{
					_boolean = true;
				}
			}
		}
		catch(Throwable m_t)
		{
			CustomLogHandler.printErrorlog(m_t);
			throw new CustomException(TAG+" Error in deleteDirectory(String p_dirpath) function of FileIO",m_t);
		}
		return _boolean;
	}
	
	/**
	 * this api is use to copy file from assets to application 
	 * @param p_context
	 * @param p_fileName
	 * @param p_destinationPath
	 * @param p_shouldOverWrite flag is use to whether the file is overwrite in case of file exist
	 */
	public static void copyFileFromAssets(Context p_context,String p_fileName, String p_destinationPath,boolean p_shouldOverWrite) throws CustomException 
	{
		if(p_destinationPath == null)
		{
			p_destinationPath = p_context.getCacheDir().getAbsolutePath();
		}
		if(p_fileName != null && p_destinationPath != null)
		{
			try
			{
				CustomLogHandler.printDebuglog(TAG, "destinationpath--> "+p_destinationPath);
				File m_dir = new File(p_destinationPath);
				// If the directory doesn't exist, create it
				if (!m_dir.exists())
				{
					m_dir.mkdirs();
				}

				// Generate the output file path
				String m_outFileName = p_destinationPath +File.separator+ p_fileName;
				
				/*
				 * first check whether file is exist or not if exist then check whether we can
				 * overwrite the file or not, if we can overwrite then overwrite else return
				 */
				if (p_shouldOverWrite == false)
				{
					File m_file = new File(m_outFileName);
					if(m_file.exists())
					{
						return;
					}
				}
				// both streams are closed however the copy ends
				try (InputStream m_inputStream = p_context.getAssets().open(p_fileName,AssetManager.ACCESS_STREAMING);
						OutputStream m_fileOutputStream = new FileOutputStream(m_outFileName))
				{
					byte[] m_buff = new byte[m_inputStream.available()];
					int m_len;
					while ((m_len = m_inputStream.read(m_buff)) > 0)
					{
						m_fileOutputStream.write(m_buff, 0, m_len);
					}
					m_fileOutputStream.flush();
				}
				CustomLogHandler.printDebuglog(TAG, "=====file copied successfully======");
			}
			catch(Throwable m_t)
			{
				CustomLogHandler.printErrorlog(m_t);
				throw new CustomException(TAG+" Error in copyFileFromAssets()  of FileIO", m_t);
				
			}
		}
		else
		{
			CustomLogHandler.printDebuglog(TAG, "filename or destinationpath is null");
			throw new CustomException(TAG+"filename or destinationpath is null");
		}
	}
	
	/**
	 * function to copy file at given path to that directory which is given in argument
	 * @param p_sourceFilePath
	 * @param p_destinationDirPath
	 */
	public static void copyFileToDirectory(String p_sourceFilePath,String p_destinationDirPath) throws CustomException
	{
		if(p_sourceFilePath !=null && p_destinationDirPath !=null)
		{
			InputStream m_in = null;
			OutputStream m_out = null;
			try 
			{
				if(!isFileExist(p_sourceFilePath))
				{
					throw new CustomException(TAG+" Error in copyFile(String p_sourceFilePath, String p_destinationDirPath) of FileIO");
				}
				File m_sourceFile = new File(p_sourceFilePath);
				File m_desFile = new File(p_destinationDirPath+File.separator+m_sourceFile.getName());
				
				m_in = new FileInputStream(m_sourceFile);
				m_out = new FileOutputStream(m_desFile);
				
				copyStream(m_in, m_out);
				
			} 
			catch (Throwable m_e) 
			{
				throw new CustomException(TAG+" Error in copyFile(String p_sourceFilePath, String p_destinationDirPath) of FileIO");
			}
			finally
			{
				try
				{
					if(m_in !=null)
					{
						m_in.close();
					}
					if(m_out !=null)
					{
						m_out.close();
					}
				}
				catch(Throwable m_e)
				{
					throw new CustomException(TAG+" Error in copyFile(String p_sourceFilePath, String p_destinationDirPath) of FileIO");
				}
			}	
		}
		else
		{
			CustomLogHandler.printDebuglog(TAG, "sourcepath or destinationpath is null");
			throw new CustomException(TAG+"sourcepath or destinationpath is null");
		}
		
	}
	
	/**
	 * function to copy file at given path to the given destination file path
	 * @param p_sourceFilePath
	 * @param p_destinationFilePath
	 */
	public static void copyFile(String p_sourceFilePath,String p_destinationFilePath) throws CustomException
	{
		if(p_sourceFilePath !=null && p_destinationFilePath !=null)
		{
			InputStream m_in = null;
			OutputStream m_out = null;
			try 
			{
				if(!isFileExist(p_sourceFilePath))
				{
					throw new CustomException(TAG+" Error in copyFile(String p_sourceFilePath, String p_destinationDirPath) of FileIO");
				}
				File m_sourceFile = new File(p_sourceFilePath);
				File m_desFile = new File(p_destinationFilePath);
				
				m_in = new FileInputStream(m_sourceFile);
				m_out = new FileOutputStream(m_desFile);
				
				copyStream(m_in, m_out);
				
			} 
			catch (Throwable m_e) 
			{
				throw new CustomException(TAG+" Error in copyFile(String p_sourceFilePath, String p_destinationDirPath) of FileIO");
			}
			finally
			{
				try
				{
					if(m_in !=null)
					{
						m_in.close();
					}
					if(m_out !=null)
					{
						m_out.close();
					}
				}
				catch(Throwable m_e)
				{
					throw new CustomException(TAG+" Error in copyFile(String p_sourceFilePath, String p_destinationDirPath) of FileIO");
				}
			}	
		}
		else
		{
			CustomLogHandler.printDebuglog(TAG, "sourcepath or destinationpath is null");
			throw new CustomException(TAG+"sourcepath or destinationpath is null");
		}
		
	}
	
	
	/**
	 * This function is use to decode the given file object into bitmap
	 * @param p_file is the passed file thatt going to decode
	 * @return decoded bitmap if file decode success otherwise return null
	 * @throws CustomException
	 */
	public static Bitmap decodeFile(final File p_file) throws CustomException
	{
		Bitmap _retBmp = null;
		System.gc();
		try 
		{
			  int m_scale=1;
             if(p_file.length()>400*1000)
             {
                 m_scale=4;
             }
             else
             {
             	if(p_file.length()>100*1000)
             	{
             		if(p_file.length()<400*1000)
                 	{
                         m_scale=3;
                 	}
             	}
             }
              if(p_file.exists())
             {
                 BitmapFactory.Options m_options = new BitmapFactory.Options();
                 m_options.inSampleSize=m_scale;
                 _retBmp=BitmapFactory.decodeFile(p_file.getPath(), m_options);
             }
            
		} 
		catch (Throwable m_e)
		{
			CustomLogHandler.printErrorlog(m_e);
			throw new CustomException(TAG + " Error in decodeFile(File p_file) of ImageLoader", m_e);
		}
		
		return _retBmp;
	}
	
	/**
	 * this function is use to convert InputStream to string
	 * @param p_inputStream
	 * @return string content
	 * @throws CustomException
	 */
	public 	static String convertStreamToString(InputStream p_inputStream) throws CustomException 
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(p_inputStream));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try 
        {
            while ((line = reader.readLine()) != null)
            {
                sb.append(line);
            }
            p_inputStream.close();
        } 
        catch (Throwable m_e) 
        {
        	CustomLogHandler.printErrorlog(m_e);
        	throw new CustomException(TAG + " Error in convertStreamToString(InputStream p_InputStream)  of FileIO", m_e);
        } 
        finally
        {
            if (reader != null)
            {
                try
                {
                	reader.close();
                }
                catch (Throwable m_e)
                {
                	throw new CustomException(TAG + " Error in convertStreamToString(InputStream p_InputStream)  of FileIO", m_e);
                }
            }
        }
        return sb.toString();
    }
	
	//Compares two files by last modified time, older files first.
	public int compare(final File p_file1,final File p_file2) throws CustomException
	{
		try
		{
			if (p_file1.lastModified() > p_file2.lastModified())
			{
			    return 1;
			} 
			else if (p_file1.lastModified() < p_file2.lastModified()) 
			{
			    return -1;
			} 
			else
			{
			    return 0;
			}
		}
		catch(Throwable m_e)
		{
			CustomLogHandler.printErrorlog(m_e);
			throw new CustomException(TAG+" Error in compare(File p_file1, File p_file2) of FileIO", m_e);
		}
	}
	
	public static void writeMessage(OutputStream p_outputStream, byte[] p_output) throws CustomException
	{
		try
		{
		  if (p_output != null) 
		  {
		      p_outputStream.write(p_output);
		  }
		  p_outputStream.write(END_OF_MESSAGE);
		}
		catch (Throwable m_e)
		{
			throw new CustomException(TAG+" Error in writeMessage(OutputStream p_outputStream, byte[] p_output) of FileIO", m_e);
		}
	}
	
	public static void writeStringToFile(final String p_string,final String p_fileName) throws CustomException
	{
		FileOutputStream m_outputStream = null;
		try
		{
			try
			{
				 m_outputStream = new FileOutputStream(p_fileName);
				 m_outputStream.write(p_string.getBytes());
				 m_outputStream.flush();
			}
			catch(Throwable m_t)
			{
				throw new CustomException(TAG+" Error in writeStringToFile(String p_string, String p_fileName) of FileIO",m_t);
			}
		}
		finally
		{
			if(m_outputStream != null)
			{
				try 
				{
					m_outputStream.close();
				} 
				catch (Throwable m_e) 
				{
					CustomLogHandler.printErrorlog(m_e);
					throw new CustomException(TAG+" Error in writeStringToFile(String p_string, String p_fileName) of FileIO",m_e);
				}
			}
		}
	}
	
	public static long getFileSize(String p_fileName)throws CustomException
	{
		int m_size = 0;
		try
		{
			File m_file = new File(p_fileName);
			// the stream is closed however the reading ends
			try (FileInputStream fis = new FileInputStream(m_file))
			{
		        ByteArrayOutputStream bos = new ByteArrayOutputStream();
		        
		        byte[] buf = new byte[BUFFER_SIZE];
		        for (;;)
		        {
		          int len = fis.read(buf);
		          if (len < 0)
		          {
		            break;
		          }
		          bos.write(buf, 0, len);
		        }
		        
		        m_size = bos.size();
		        bos.close();
			}
		}
		catch(Throwable m_t)
		{
			throw new CustomException(TAG+" Error in getFileSize(String p_fileName) of FileIO",m_t);
		}
		
		return m_size;
	}
	
	public static byte[] getSecuGenRegisteredImage(File myFile)
	 {
		byte[] mBytes = null;
		
		if (myFile.exists())
		{
			try {
				mBytes = FileUtils.readFileToByteArray(myFile);
			} catch (IOException e) {
				CustomLogHandler.printErrorlog(e);
			}
				
		}
		return mBytes;
	}
	
	/**
	 * this method is use to save the file in the downloads folder
	 * @param pContext
	 * @param sourceFilePath
	 */
	public static boolean saveFileToDownloadFolder(Context pContext,String sourceFilePath)
	{
		CustomLogHandler.printDebuglog(TAG, "====filePath===="+sourceFilePath);
		
		boolean isSaved = true;
		
		// Locate the Downloads Folder
		File m_downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		if (!m_downloadDir.exists()) 
		{
			m_downloadDir.mkdirs();
		}
		
		String downloadFilePath = m_downloadDir.getAbsolutePath()+File.separator+FileIO.getFileName(sourceFilePath);
		
		CustomLogHandler.printDebuglog(TAG, "====Download Folder filePath===="+m_downloadDir.getAbsolutePath()+" "+downloadFilePath);
		
		try {
			FileIO.copyFile(sourceFilePath, downloadFilePath);
			Toast.makeText(pContext, R.string.save_success, Toast.LENGTH_LONG).show();
		} catch (CustomException e) {
			Toast.makeText(pContext, R.string.err_save, Toast.LENGTH_LONG).show();
			CustomLogHandler.printErrorlog(e);
			isSaved = false;
		}
		
		return isSaved;
	}
	
}
