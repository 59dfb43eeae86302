/*
 * Reads and writes rows of the Upload table through the shared Common.SQLITE_DATABASE handle,
 * converting between cursor rows, UploadVo objects and ContentValues. Inserts and updates open a
 * transaction, mark it successful only after the statement runs, and leave Common.endTransaction
 * in finally to close it. Where clauses are built by Common.DB_ADAPTER.generateWhereClause from
 * column names, with values passed separately. markAsUploaded sets the status that
 * getClearableImages and getClearableReports filter on. deleteAllUnusedMedia scans the image
 * folder on a background thread and checks each file against the stored paths. Read and write
 * failures are logged and rethrown as CustomException, while the counting methods log and do not
 * throw it.
 */
package com.dordato.sampark.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.dordato.sampark.R;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.DeleteUnusedMediaListener;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.db.DBConstant;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.vo.UploadVo;

import java.io.File;
import java.util.ArrayList;

public class UploadDao
{

    /**
     * Tag passed to the debug log calls in deleteAllUnusedMedia.
     */
    private static final String TAG = UploadDao.class.getSimpleName();

    /**
     * This method converts data in cursor to UploadVo object
     * @param p_cursor cursor having data to convert
     * @return UploadVo object
     */
    private UploadVo getUploadVo(Cursor p_cursor)
    {
        // Every column is looked up by name, so the cursor must carry all of them; getUploadData
        // callers should pass null as the projection, which selects every column, or list each
        // name read here.
        UploadVo m_uploadVo = new UploadVo();
        // UploadId is read back but never written by the insert or update paths in this class, so
        // its value always comes from the table itself.
        m_uploadVo.setUploadId(p_cursor.getInt(p_cursor.getColumnIndex("UploadId")));
        m_uploadVo.setUserId(p_cursor.getString(p_cursor.getColumnIndex("UserId")));
        m_uploadVo.setReportType(p_cursor.getInt(p_cursor.getColumnIndex("ReportType")));
        m_uploadVo.setGramPanchayatId(p_cursor.getString(p_cursor.getColumnIndex("GramPanchayatId")));
        m_uploadVo.setUploadStatus(p_cursor.getInt(p_cursor.getColumnIndex("UploadStatus")));
        m_uploadVo.setRECId(p_cursor.getString(p_cursor.getColumnIndex("RECId")));
        m_uploadVo.setDepartment(p_cursor.getString(p_cursor.getColumnIndex("Department")));
        m_uploadVo.setGrievanceNumber(p_cursor.getString(p_cursor.getColumnIndex("GrievanceNumber")));
        m_uploadVo.setComplainantName(p_cursor.getString(p_cursor.getColumnIndex("ComplainantName")));
        m_uploadVo.setGrievanceDetail(p_cursor.getString(p_cursor.getColumnIndex("GrievanceDetail")));
        m_uploadVo.setActionByDept(p_cursor.getString(p_cursor.getColumnIndex("ActionByDept")));
        m_uploadVo.setVerificationReport(p_cursor.getString(p_cursor.getColumnIndex("VerificationReport")));
        m_uploadVo.setMobileNumberOfComplainant(p_cursor.getString(p_cursor.getColumnIndex("MobileNumberOfComplainant")));
        m_uploadVo.setRJCId(p_cursor.getString(p_cursor.getColumnIndex("RJCId")));
        m_uploadVo.setSignaturePath(p_cursor.getString(p_cursor.getColumnIndex("SignaturePath")));
        m_uploadVo.setVerificationDocumentPaths(p_cursor.getString(p_cursor.getColumnIndex("VerificationDocumentPaths")));
        m_uploadVo.setDate(p_cursor.getString(p_cursor.getColumnIndex("Date")));
        m_uploadVo.setTime(p_cursor.getString(p_cursor.getColumnIndex("Time")));
        m_uploadVo.setReasonForRejection(p_cursor.getString(p_cursor.getColumnIndex("ReasonForRejection")));
        m_uploadVo.setRejection(p_cursor.getString(p_cursor.getColumnIndex("Rejection")));
        m_uploadVo.setGPSLocation(p_cursor.getString(p_cursor.getColumnIndex("GPSLocation")));
        m_uploadVo.setDateTime(p_cursor.getString(p_cursor.getColumnIndex("DateTime")));
        m_uploadVo.setField1(p_cursor.getString(p_cursor.getColumnIndex("Field1")));
        m_uploadVo.setReliefStatus(p_cursor.getString(p_cursor.getColumnIndex("ReliefStatus")));
        // These two flags are read as integers, matching the int getters that the insert paths
        // write from.
        m_uploadVo.setNotRelatedToMe(p_cursor.getInt(p_cursor.getColumnIndex("NotRelatedToMe")));
        m_uploadVo.setNotIncludedInDeptPlan(p_cursor.getInt(p_cursor.getColumnIndex("NotIncludedInDeptPlan")));
        m_uploadVo.setField5(p_cursor.getString(p_cursor.getColumnIndex("Field5")));
        m_uploadVo.setField6(p_cursor.getString(p_cursor.getColumnIndex("Field6")));
        m_uploadVo.setField7(p_cursor.getString(p_cursor.getColumnIndex("Field7")));
        m_uploadVo.setField8(p_cursor.getString(p_cursor.getColumnIndex("Field8")));
        m_uploadVo.setField9(p_cursor.getString(p_cursor.getColumnIndex("Field9")));
        m_uploadVo.setField10(p_cursor.getString(p_cursor.getColumnIndex("Field10")));

        return m_uploadVo;
    }

    /**
     * This method inserts all data to database in a transaction.
     * @param p_uploadVo ArrayList of Upload Data 
     * @throws CustomException
     */
    public void insertUploadData(ArrayList<UploadVo> p_uploadVo) throws CustomException
    {
        // Declared outside the try so the finally block can close it even when compiling or
        // executing fails.
        SQLiteStatement m_preStatement = null;
        try
        {
            // One transaction covers the whole list. setTransactionSuccessful is reached only
            // after every row has executed, so an exception on any row leaves the batch unmarked
            // when Common.endTransaction runs.
            Common.SQLITE_DATABASE.beginTransaction();
            // The 31 column names here, the placeholders and the m_values array below are matched
            // by position, so a column added or reordered in one must be changed in all three.
            String m_insertQuery = "INSERT INTO "
                  + "Upload"
                  + "("
                  + "UserId"
                  + " , "
                  + "ReportType"
                  + " , "
                  + "GramPanchayatId"
                  + " , "
                  + "UploadStatus"
                  + " , "
                  + "RECId"
                  + " , "
                  + "GrievanceNumber"
                  + " , "
                  + "Department"
                  + " , "
                  + "ComplainantName"
                  + " , "
                  + "GrievanceDetail"
                  + " , "
                  + "ActionByDept"
                  + " , "
                  + "VerificationReport"
                  + " , "
                  + "MobileNumberOfComplainant"
                  + " , "
                  + "RJCId"
                  + " , "
                  + "SignaturePath"
                  + " , "
                  + "VerificationDocumentPaths"
                  + " , "
                  + "Date"
                  + " , "
                  + "Time"
                  + " , "
                  + "GPSLocation"
                  + " , "
                  + "ReasonForRejection"
                  + " , "
                  + "Rejection"
                  + " , "
                  + "DateTime"
                  + " , "
                  + "Field1"
                  + " , "
                  + "ReliefStatus"
                  + " , "
                  + "NotRelatedToMe"
                  + " , "
                  + "NotIncludedInDeptPlan"
                  + " , "
                  + "Field5"
                  + " , "
                  + "Field6"
                  + " , "
                  + "Field7"
                  + " , "
                  + "Field8"
                  + " , "
                  + "Field9"
                  + " , "
                  + "Field10"
                  + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            // Compiled once and reused for every row; only the bindings change between executions.
            m_preStatement = Common.SQLITE_DATABASE.compileStatement(m_insertQuery);
            // An empty list skips the loop, and the transaction is still marked successful with no
            // rows written.
            String[] m_values;
            for (UploadVo m_uploadVo : p_uploadVo)
            {
                // The int fields are turned into text with String.valueOf, for example a
                // ReportType of 2 is bound as "2"; SQLite then stores it according to the column's
                // declared affinity.
                m_values = new String[] { m_uploadVo.getUserId(),
                        String.valueOf(m_uploadVo.getReportType()), m_uploadVo.getGramPanchayatId(),
                        String.valueOf(m_uploadVo.getUploadStatus()), m_uploadVo.getRECId(),
                        m_uploadVo.getGrievanceNumber(), m_uploadVo.getDepartment(), m_uploadVo.getComplainantName(),
                        m_uploadVo.getGrievanceDetail(), m_uploadVo.getActionByDept(), m_uploadVo.getVerificationReport(),
                        m_uploadVo.getMobileNumberOfComplainant(), m_uploadVo.getRJCId(), m_uploadVo.getSignaturePath(),
                        m_uploadVo.getVerificationDocumentPaths(), m_uploadVo.getDate(), m_uploadVo.getTime(),
                        m_uploadVo.getGPSLocation(), m_uploadVo.getReasonForRejection(), m_uploadVo.getRejection(),
                        m_uploadVo.getDateTime(), m_uploadVo.getField1(), m_uploadVo.getReliefStatus(),
                        String.valueOf(m_uploadVo.getNotRelatedToMe()),
                        String.valueOf(m_uploadVo.getNotIncludedInDeptPlan()), m_uploadVo.getField5(),
                        m_uploadVo.getField6(), m_uploadVo.getField7(), m_uploadVo.getField8(), m_uploadVo.getField9(),
                        m_uploadVo.getField10() };
                // Statement parameters are 1-based, hence i + 1. A null value binds SQL NULL, and
                // every index is rebound for each row, so nothing carries over from the previous
                // row.
                for (int i = 0; i < m_values.length; i++)
                    DatabaseUtils.bindObjectToProgram(m_preStatement, i + 1, m_values[i]);
                m_preStatement.execute();
            }
            Common.SQLITE_DATABASE.setTransactionSuccessful();
            // Reached only on success; on failure the statement is released by close in finally
            // instead.
            m_preStatement.clearBindings();

        }
        catch (Throwable p_e)
        {
            CustomLogHandler.printErrorlog(p_e);
            // The original throwable is kept as the cause so callers can inspect what failed.
            throw new CustomException("error in insertUploadData() function ", 0, p_e);
        }
        finally
        {
            if (m_preStatement != null)
            {
                m_preStatement.close();
            }
            Common.endTransaction();
        }
    }

    /**
     * This method converts UploadVo to ContentValues object.
     * @param p_uploadVo uploadVo object to convert 
     * @return ContentValues object
     */
    private ContentValues getContentValues(UploadVo p_uploadVo)
    {

        // UploadId is left out, so an update through these values never changes the id. Every
        // other column is written, and a null getter value sets that column to NULL.
        ContentValues m_contentVal = new ContentValues();
        m_contentVal.put("UserId", p_uploadVo.getUserId());
        m_contentVal.put("ReportType", p_uploadVo.getReportType());
        m_contentVal.put("GramPanchayatId", p_uploadVo.getGramPanchayatId());
        m_contentVal.put("UploadStatus", p_uploadVo.getUploadStatus());
        m_contentVal.put("RECId", p_uploadVo.getRECId());
        m_contentVal.put("Department", p_uploadVo.getDepartment());
        m_contentVal.put("GrievanceNumber", p_uploadVo.getGrievanceNumber());
        m_contentVal.put("ComplainantName", p_uploadVo.getComplainantName());
        m_contentVal.put("GrievanceDetail", p_uploadVo.getGrievanceDetail());
        m_contentVal.put("ActionByDept", p_uploadVo.getActionByDept());
        m_contentVal.put("VerificationReport", p_uploadVo.getVerificationReport());
        m_contentVal.put("MobileNumberOfComplainant", p_uploadVo.getMobileNumberOfComplainant());
        m_contentVal.put("RJCId", p_uploadVo.getRJCId());
        m_contentVal.put("SignaturePath", p_uploadVo.getSignaturePath());
        m_contentVal.put("VerificationDocumentPaths", p_uploadVo.getVerificationDocumentPaths());
        m_contentVal.put("Date", p_uploadVo.getDate());
        m_contentVal.put("Time", p_uploadVo.getTime());
        m_contentVal.put("ReasonForRejection", p_uploadVo.getReasonForRejection());
        m_contentVal.put("Rejection", p_uploadVo.getRejection());
        m_contentVal.put("GPSLocation", p_uploadVo.getGPSLocation());
        m_contentVal.put("DateTime", p_uploadVo.getDateTime());
        m_contentVal.put("Field1", p_uploadVo.getField1());
        m_contentVal.put("ReliefStatus", p_uploadVo.getReliefStatus());
        m_contentVal.put("NotRelatedToMe", p_uploadVo.getNotRelatedToMe());
        m_contentVal.put("NotIncludedInDeptPlan", p_uploadVo.getNotIncludedInDeptPlan());
        m_contentVal.put("Field5", p_uploadVo.getField5());
        m_contentVal.put("Field6", p_uploadVo.getField6());
        m_contentVal.put("Field7", p_uploadVo.getField7());
        m_contentVal.put("Field8", p_uploadVo.getField8());
        m_contentVal.put("Field9", p_uploadVo.getField9());
        m_contentVal.put("Field10", p_uploadVo.getField10());

        return m_contentVal;
    }

    /**
     * This method fetches Upload data from the table.
     * @param p_selectedFields selectedFields 
     * @param p_whereClauses clauses
     * @param p_whereArgs whereArgs 
     * @param p_groupByFields groupByFields 
     * @param p_havingFields havingFields 
     * @param orderByFields orderByFields
     * @param p_whereClauseType whereClauseType
     * @return list of upload data
     * @throws CustomException
     */
    public ArrayList<UploadVo> getUploadData(String[] p_selectedFields, String[] p_whereClauses, String[] p_whereArgs,
            String p_groupByFields, String p_havingFields, String orderByFields, String p_whereClauseType)
                  throws CustomException
    {
        // Stays null only if the query returns no cursor; otherwise the result is a list, empty
        // when no row matches.
        ArrayList<UploadVo> m_uploadVos = null;
        Cursor m_cursor = null;

        try
        {
            // Each column name in p_whereClauses is paired by position with one entry of
            // p_whereArgs, as markAsUploaded shows by passing UploadId with its value.
            // p_whereClauseType is the connector between the conditions, such as "AND".
            m_cursor = Common.SQLITE_DATABASE.query("Upload", p_selectedFields,
                  Common.DB_ADAPTER.generateWhereClause(p_whereClauses, p_whereClauseType), p_whereArgs, p_groupByFields,
                  p_havingFields, orderByFields);

            if (m_cursor != null)
            {
                m_uploadVos = new ArrayList<UploadVo>();
                // A fresh cursor sits before the first row, so moveToNext visits each row once and
                // stops after the last.
                while (m_cursor.moveToNext())
                {
                    m_uploadVos.add(getUploadVo(m_cursor));
                }
            }
        }
        catch (Throwable e)
        {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException("error in getUploadData() function ", 0, e);
        }
        finally
        {
            // Closed here so the cursor is released even when getUploadVo throws part way through
            // the rows.
            if (m_cursor != null)
            {
                m_cursor.close();
            }
        }
        return m_uploadVos;
    }

    /**
     * This method inserts Upload data into the table. 
     * @param p_uploadVo upload data which will be inserted.
     * @return rowId of the inserted row
     * @throws CustomException throws exception if something went wrong.
     */
    public long insertUploadData(UploadVo p_uploadVo) throws CustomException
    {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails without
        // throwing, so callers must check for -1 as well as catch CustomException.
        long m_isInserted = 0;
        try
        {
            // A transaction around a single insert keeps the same begin, mark, end pattern used by
            // the other write methods.
            Common.SQLITE_DATABASE.beginTransaction();
            m_isInserted = Common.SQLITE_DATABASE.insert("Upload", null, getContentValues(p_uploadVo));
            Common.SQLITE_DATABASE.setTransactionSuccessful();
        }
        catch (Throwable p_e)
        {
            CustomLogHandler.printErrorlog(p_e);
            throw new CustomException("error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ", 0, p_e);
        }
        finally
        {
            Common.endTransaction();
        }

        return m_isInserted;
    }

    /**
     * This method updates the data in database.
     * @param p_uploadVo upload data to update
     * @param p_whereClauses clauses
     * @param p_whereArgs arguments for clauses
     * @throws CustomException
     * 
     */
    public void updateUploadData(UploadVo p_uploadVo, String[] p_whereClauses, String[] p_whereArgs)
          throws CustomException
    {
        try
        {
            // Every row matching the conditions gets all columns from p_uploadVo, not just the
            // changed ones.
            Common.SQLITE_DATABASE.beginTransaction();

            // The conditions are joined with AND, so a row is updated only when it satisfies all
            // of them.
            Common.SQLITE_DATABASE.update("Upload", getContentValues(p_uploadVo),
                  Common.DB_ADAPTER.generateWhereClause(p_whereClauses, "AND"), p_whereArgs);

            Common.SQLITE_DATABASE.setTransactionSuccessful();
        }
        catch (Throwable p_e)
        {
            CustomLogHandler.printErrorlog(p_e);
            throw new CustomException("error in updateUploadData()", 0, p_e);
        }
        finally
        {
            Common.endTransaction();
        }

    }

    /**
     * This method updates the upload status for given uploadId.
     * @param p_uploadId uploadId to update
     * @throws CustomException throws exception
     */
    public void markAsUploaded(int p_uploadId) throws CustomException
    {
        try
        {
            // Only UploadStatus changes; rows with this status are the ones counted as clearable
            // by getClearableImages and getClearableReports.
            Common.SQLITE_DATABASE.beginTransaction();
            ContentValues m_contentValue = new ContentValues();
            m_contentValue.put("UploadStatus", DBConstant.UPLOAD_STATUS_UPLOADED);

            // If no row has this UploadId, zero rows are updated and no error is raised.
            Common.SQLITE_DATABASE.update("Upload", m_contentValue,
                  Common.DB_ADAPTER.generateWhereClause(new String[] { "UploadId" }, "AND"), new String[] { String
                        .valueOf(p_uploadId) });

            Common.SQLITE_DATABASE.setTransactionSuccessful();
        }
        catch (Throwable p_e)
        {
            CustomLogHandler.printErrorlog(p_e);
            throw new CustomException("error in updateUploadData()", 0, p_e);
        }
        finally
        {
            Common.endTransaction();
        }
    }

    /**
     * This method will delete Upload data based on provides condition.
     * @param p_whereClauses whereClauses
     * @param p_whereArgs whereArgs
     * @throws CustomException
     */
    public void deleteUploadData(String[] p_whereClauses, String[] p_whereArgs) throws CustomException
    {
        try
        {
            // Unlike the insert and update methods, the delete runs without an explicit
            // transaction.
            Common.SQLITE_DATABASE.delete("Upload",
                  Common.DB_ADAPTER.generateWhereClause(p_whereClauses, "AND"), p_whereArgs);
        }
        catch (Throwable p_e)
        {
            CustomLogHandler.printErrorlog(p_e);
            throw new CustomException("error in deleteUploadData() function ", 0, p_e);
        }

    }

    /**
     * This method removes all upload data.
     * @throws CustomException throws exception
     */
    public void deleteAllUploadData() throws CustomException
    {
        try
        {
            // A null where clause deletes every row in the table.
            Common.SQLITE_DATABASE.delete("Upload", null, null);
        }
        catch (Throwable p_e)
        {
            CustomLogHandler.printErrorlog(p_e);
            throw new CustomException("error in deleteAllUploadData() function ", 0, p_e);
        }
    }

    /**
     * This method removes saved images whose path no upload names as its signature or among its verification photos.
     * @param p_context context used to read the result message
     * @param p_listener listener notified when deletion is done
     */
    public void deleteAllUnusedMedia(final Context p_context, final DeleteUnusedMediaListener p_listener)
    {

        // Work runs on a new thread and the method returns at once. The listener is called on that
        // background thread, so a caller touching the UI must switch threads itself.
        new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                String m_imageFilePath;
                boolean m_isSuccess = true;
                // Only the direct entries of this folder are checked; list returns names, not full
                // paths.
                File m_imageDirectory = new File(Constants.IMAGES_DIRECTORY_PATH);
                String[] m_files = m_imageDirectory.list();
                // list() returns null when the directory does not exist
                if (m_files == null)
                {
                    // With no folder or no files the loop is skipped and the success message is
                    // still reported.
                    m_files = new String[0];
                }
                for (String m_file : m_files)
                {

                    // The rebuilt absolute path must match the stored text exactly, so a file is
                    // treated as used only if a row recorded it in this same absolute form.
                    m_imageFilePath = m_imageDirectory.getAbsolutePath() + File.separator + m_file;
                    CustomLogHandler.printDebuglog(TAG, "==File==" + m_imageFilePath);
                    try
                    {
                        boolean m_isDeleted;

                        // Verification photos are stored as a comma separated list of paths
                        Cursor m_cursor = Common.SQLITE_DATABASE.query("Upload", new String[] { "UploadId" },
                              "SignaturePath=? OR ','||VerificationDocumentPaths||',' GLOB ?",
                              new String[] { m_imageFilePath, "*," + m_imageFilePath + ",*" }, null, null, null);
                        // A file is used when it is a row's signature or one of its verification
                        // photos. Padding the stored list with commas lets the GLOB match whole
                        // entries: ",/d/1.jpg,/d/2.jpg," matches "*,/d/2.jpg,*", while
                        // ",/d/12.jpg," does not.
                        boolean m_isUsed = m_cursor.getCount() > 0;
                        // Closed before deleting so each loop iteration releases its cursor.
                        m_cursor.close();
                        if (!m_isUsed)
                        {
                            // The delete result is only logged; a file that fails to delete
                            // without throwing does not change m_isSuccess.
                            m_isDeleted = new File(m_imageFilePath).delete();
                            CustomLogHandler.printDebuglog(TAG, "===Deleted==" + m_imageFilePath + " " + m_isDeleted);
                        }
                    }
                    catch (Throwable e)
                    {
                        // One failing file marks the whole run as failed, but the loop goes on
                        // with the remaining files.
                        m_isSuccess = false;
                        CustomLogHandler.printErrorlog(e);
                    }
                }
                // The message shown reflects only whether any exception was caught during the
                // scan.
                if (m_isSuccess)
                {
                    p_listener.onDeletionCompleted(p_context.getString(R.string.deleted_media));
                }
                else
                {
                    p_listener.onDeletionCompleted(p_context.getString(R.string.fail_to_delet_media));
                }
            }
        }).start();
    }

    /**
     * This method fetches the total number of image paths stored in the upload table.
     * @return total number of images
     */
    public int getTotalImages()
    {
        // Counts path entries stored in the table, not files on disk. For example, a row with
        // SignaturePath "/s.png" and VerificationDocumentPaths "/a.jpg,/b.jpg" adds 1 + 2 = 3.
        int mTotalImageCount = 0;
        Cursor m_cursor = null;
        try
        {
            m_cursor = Common.SQLITE_DATABASE.query("Upload", new String[] { "SignaturePath",
                    "VerificationDocumentPaths" }, null, null, null, null, null);

            while (m_cursor.moveToNext())
            {

                // i is the column index within the two-column projection above, so 0 is
                // SignaturePath and 1 is VerificationDocumentPaths; reordering the projection
                // keeps the total unchanged.
                for (int i = 0; i < 2; i++)
                {
                    ArrayList<String> m_imagePaths = CommonUtil.getArrayListFromDelimeterSeparatedString(
                          m_cursor.getString(i), ",");
                    // The null check covers a null list from the splitter, and the inner check
                    // skips null or empty entries, so blank parts of a list are not counted.
                    if (null != m_imagePaths && m_imagePaths.size() > 0)
                    {
                        for (int j = 0; j < m_imagePaths.size(); j++)
                        {
                            if (null != m_imagePaths.get(j) && m_imagePaths.get(j).length() > 0)
                            {
                                mTotalImageCount += 1;
                            }
                        }
                    }
                }
            }
        }
        catch (Throwable p_e)
        {
            CustomLogHandler.printErrorlog(p_e);
        }
        finally
        {
            // Closes the cursor after counting so it is released once the loop ends.
            m_cursor.close();
        }
        return mTotalImageCount;
    }

    /**
     * This method fetches the total number of images of already uploaded reports, which can be cleared now.
     * @return total number of images which can be cleared.
     */
    public int getClearableImages()
    {
        // Same count as getTotalImages but limited to rows marked uploaded; a path stored in two
        // such rows is counted twice.
        int mTotalClearableImageCount = 0;
        Cursor m_cursor = null;
        try
        {
            m_cursor = Common.SQLITE_DATABASE.query("Upload", new String[] { "SignaturePath",
                    "VerificationDocumentPaths" }, Common.DB_ADAPTER.generateWhereClause(
                  new String[] { "UploadStatus" }, "AND"), new String[] { String.valueOf(DBConstant.UPLOAD_STATUS_UPLOADED) }, null,
                  null, null);

            while (m_cursor.moveToNext())
            {

                for (int i = 0; i < 2; i++)
                {
                    // Splits each of the two selected columns on commas, as getTotalImages does.
                    ArrayList<String> m_imagePaths = CommonUtil.getArrayListFromDelimeterSeparatedString(
                          m_cursor.getString(i), ",");
                    if (null != m_imagePaths && m_imagePaths.size() > 0)
                    {
                        for (int j = 0; j < m_imagePaths.size(); j++)
                        {
                            if (null != m_imagePaths.get(j) && m_imagePaths.get(j).length() > 0)
                            {
                                mTotalClearableImageCount += 1;
                            }
                        }
                    }
                }
            }
        }
        catch (Throwable p_e)
        {
            CustomLogHandler.printErrorlog(p_e);
        }
        finally
        {
            // Closes the cursor after counting, matching getTotalImages.
            m_cursor.close();
        }
        return mTotalClearableImageCount;
    }

    /**
     * This method fetches total number of reports stored in database.
     * @return total number of reports
     */
    public int getTotalReports()
    {
        // The count is the number of rows returned, one per report, so only UploadId is selected.
        Cursor m_cursor = null;
        try
        {
            m_cursor = Common.SQLITE_DATABASE.query("Upload",
                  new String[] { "UploadId" }, null, null, null, null, null);

            if (null == m_cursor)
            {
                return 0;
            }
            // The return value is computed before finally runs, so closing the cursor does not
            // affect it.
            return m_cursor.getCount();
        }
        catch (Throwable p_e)
        {
            CustomLogHandler.printErrorlog(p_e);
        }
        finally
        {
            m_cursor.close();
        }
        // Reached only after an exception was caught and logged inside the try.
        return 0;
    }

    /**
     * This method fetches total reports which can be cleared.
     * @return total reports which can be cleared.
     */
    public int getClearableReports()
    {
        // Counts only rows whose UploadStatus equals the uploaded value that markAsUploaded
        // writes.
        Cursor m_cursor = null;
        try
        {
            m_cursor = Common.SQLITE_DATABASE.query("Upload",
                  new String[] { "UploadId" }, Common.DB_ADAPTER.generateWhereClause(
                        new String[] { "UploadStatus" }, "AND"), new String[] { String.valueOf(DBConstant.UPLOAD_STATUS_UPLOADED) },
                  null, null, null);

            if (null == m_cursor)
            {
                return 0;
            }
            // The row count is taken before finally closes the cursor.
            return m_cursor.getCount();
        }
        catch (Throwable p_e)
        {
            CustomLogHandler.printErrorlog(p_e);
        }
        finally
        {
            m_cursor.close();
        }
        // Reached only after an exception was caught and logged inside the try.
        return 0;
    }

}
