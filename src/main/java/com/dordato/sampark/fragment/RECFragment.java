/*
 * Drives the verification form for one grievance record, filling its read-only details from an
 * RECVo for a new entry or from an UploadVo when the host RECActivity reports edit mode. The user
 * adds a verification report, relief status, signature image, document photos and a GPS fix, and
 * the host reads them back through the public getters when it saves or sends. Setup runs in a
 * fixed order: onAttach keeps the host, then onActivityCreated pulls the value objects, binds the
 * views, restores state, fills values and, in edit mode, locks the controls. Photo requests store
 * a target file path and an m_photoFor tag before launching, and onActivityResult uses both.
 * Yes/no dialogs report back through onPositiveButtonClicked, keyed by the action code they were
 * opened with.
 */
package com.dordato.sampark.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.dordato.sampark.R;
import com.dordato.sampark.activity.ImageViewActivity;
import com.dordato.sampark.activity.RECActivity;
import com.dordato.sampark.activity.ShowFullImageActivity;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.DateListener;
import com.dordato.sampark.common.DialogActivity;
import com.dordato.sampark.common.GalleryItemClickListener;
import com.dordato.sampark.common.ISimpleDialogListener;
import com.dordato.sampark.common.LocationListener;
import com.dordato.sampark.common.TimeListener;
import com.dordato.sampark.common.UserLocation;
import com.dordato.sampark.customcontrols.CustomHorizontaGallerylLayout;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.io.FileIO;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.vo.RECVo;
import com.dordato.sampark.vo.UploadVo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Registers itself as the listener for location fixes, yes/no dialogs, gallery item clicks and
 * date/time pickers; the date and time callbacks have empty bodies, so only the other three change
 * state.
 */
public class RECFragment extends Fragment implements LocationListener, ISimpleDialogListener,
		DateListener, GalleryItemClickListener,TimeListener {

	private final static String TAG = RECFragment.class.getSimpleName();
	
	/**
	 * Set by a cast in onAttach, so the fragment can only be attached to an RECActivity; it
	 * supplies the edit flag and value objects and performs the send and save actions.
	 */
	private RECActivity m_RECActivity = null;

	private DisplayImageOptions mDisplayImageOptions = null;
	private ArrayAdapter<String> m_arrayAdapter = null;
	private LayoutInflater mInflater = null;
	
	/**
	 * Copy of the host's edit flag taken in onActivityCreated; several methods instead ask
	 * m_RECActivity.isEdit() directly, so both must agree.
	 */
	private boolean mIsEdit = false;
	/**
	 * Source of the displayed values when creating a new entry; m_uploadVo below is the source in
	 * edit mode.
	 */
	private RECVo mRecVo = null;
	private UploadVo m_uploadVo = null;
	
	private UserLocation m_userLocation = null;
	private int mcbNotRelatedToMeState = 0;
	
	private ImageLoader mImageLoader = null;
	private static final int REQUEST_SELECT_PHONE_NUMBER = 100;
	private static final int REQUEST_CODE_DATE = 1;
	private static final int REQUEST_CODE_TIME = 2;

	private static final int REQUEST_CODE_ITEM_REQUIRED_DATE = 3;
	
	private static final int REQUEST_CODE_ITEM_REQUIRED_TIME = 4;
	
	
	
	private TextView mtvDepartmentKey = null;
	private TextView mtvDepartmentValue = null;
	private TextView mtvGrievanceNumberKey = null;
	private TextView mtvGrievanceNumberValue = null;
	private TextView mtvComplainantNameKey = null;
	private TextView mtvComplainantNameValue = null;
	private TextView mtvGrievanceDetailKey = null;
	private TextView mtvGrievanceDetailValue = null;
	private TextView mtvActionTakenByDepartmentKey = null;
	private TextView mtvActionTakenByDepartmentValue = null;
	private TextView mtvVerificationReport = null;
	private EditText metVerificationReport = null;
	private TextView mtvMobileNumberOfComplainantKey = null;
	private TextView mtvMobileNumberOfComplainantValue = null;
	private TextView m_tvReliefStatus = null;
	private Spinner m_spReliefStatus = null;

	private LinearLayout mllBottomContainer = null;

	private TextView m_tvDateTime = null;
	private TextView m_tvDateValue = null;
	private TextView m_tvTimeValue = null;
	private CheckBox mcbNotRelatedToMe = null;
	private LinearLayout mllRelatedToMeContainer = null;
	
	private TextView m_tvBeforePhoto = null;
	private ImageView m_ivBeforePhoto = null;
	private TextView m_tvResolvePhoto = null;
	private ImageView m_ivResolvePhoto = null;
	private Button m_btnFetchLocation = null;
	private TextView m_tvLocation = null;
	private ProgressBar m_prgLocationProgress = null;
	private ScrollView m_svScrollView = null;
	private CustomHorizontaGallerylLayout mchglCustomGallery = null;
	private Button m_btnSend = null;
	private Button m_btnSave = null;
	
	/**
	 * Index of the gallery item last clicked or long-clicked, kept until the dialog's positive
	 * button comes back; -1 until any item is chosen.
	 */
	private int mSelectedGalleryIndex = -1;
	/**
	 * Plain local paths of the document photos, in the same order as the views in
	 * mchglCustomGallery, so index i in this list and child i in the gallery are the same image;
	 * delete relies on that.
	 */
	private ArrayList<String> mCapturedImages = null;

	/**
	 * Spinner position computed by getReliefStatuses and applied by bindCommonSpinnerAdapter; -1
	 * when no stored status matches.
	 */
	private int m_selectedIndex = -1;
	private Uri m_capturedImageUri = null;
	/**
	 * Which image a pending capture or pick is for; -1 means no request is pending, and
	 * onActivityResult resets it to -1 on every return.
	 */
	private int m_photoFor = -1;
	/**
	 * Path of the file created just before a camera or image-view launch, kept in a field because
	 * the camera result carries no path back.
	 */
	private String m_capturedImagePath = null;
	private String mBeforePhotoPath = null;
	
	@Override
	public void onAttach(Activity activity) {
		// Cast happens before super.onAttach, so a host of any other type fails here with
		// ClassCastException.
		m_RECActivity = (RECActivity) activity;
		CustomLogHandler.printDebuglog(TAG,
				"=================onAttach is called================");
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater p_inflater, ViewGroup p_container,
			Bundle p_savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		return p_inflater.inflate(R.layout.rec_fragment_layout,
				p_container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the editable text, the photo paths and the document list; initializeView reads
		// these keys back when it is given a non-null bundle.
		outState.putString("metVerificationReport", metVerificationReport
				.getText().toString());
		
		outState.putString("m_tvTimeValue", m_tvTimeValue.getText()
				.toString());
		outState.putString("m_tvDateValue", m_tvDateValue.getText().toString());
		
		outState.putString("m_tvLocation", m_tvLocation.getText().toString());
		outState.putInt("m_photoFor", m_photoFor);
		outState.putString("m_capturedImagePath", m_capturedImagePath);
		outState.putString("mBeforePhotoPath", mBeforePhotoPath);
		outState.putSerializable("mCapturedImages", mCapturedImages);
		outState.putStringArrayList("mCapturedImages", mCapturedImages);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {
			// Order matters: the edit flag and both value objects must be set before
			// initializeView and setValues read them, and the image loader and its options must
			// exist before initializeView displays the signature.
			mIsEdit = m_RECActivity.isEdit();
			
			mImageLoader = ImageLoader.getInstance();
			mInflater = getActivity().getLayoutInflater();
			m_uploadVo = m_RECActivity.getUploadVo();
			mRecVo = m_RECActivity.getRECVo();
			setupImageLoadingConfiguration();

			initializeView(getView(), savedInstanceState);

			CustomLogHandler.printDebuglog(TAG, "===is Edit====="
					+ mIsEdit);

			// getReliefStatuses runs first as the argument and sets m_selectedIndex, which
			// bindCommonSpinnerAdapter then applies; the spinner must already have been found by
			// initializeView.
			bindCommonSpinnerAdapter(m_spReliefStatus, getReliefStatuses());
			setValues();
			if(mIsEdit)
			{
				disableAllControls();
			}
			
		} catch (Throwable p_e) {
			// Any failure during setup is logged and swallowed, which can leave the form only
			// partly filled.
			CustomLogHandler.printErrorlog(p_e);
		}

	}

	private void setupImageLoadingConfiguration()
	{
		// Loading, empty-URI and failed loads all show the same placeholder; images are cached in
		// memory and on disk, rotated by EXIF data and scaled to the target view exactly.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_not_available)
				.showImageForEmptyUri(R.drawable.image_not_available)
				.showImageOnFail(R.drawable.image_not_available)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	private String getUILFilePath(String pFilePath)
	{
		if (pFilePath != null && pFilePath.length() > 0) {
			if (!pFilePath.contains("http")) {
				pFilePath = ImageDownloader.Scheme.FILE.wrap(pFilePath);
			}
		} else {
			pFilePath = "";
		}
		return pFilePath;
	}
	
	private void bindCommonSpinnerAdapter(Spinner p_spinner,
			ArrayList<String> p_values) {
		// Both overrides cast the row to TextView, so spinner_row_layout must have a TextView as
		// its root; each displayed and drop-down row gets the value font applied.
		m_arrayAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.spinner_row_layout, p_values) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView m_textView = (TextView) super.getView(position,
						convertView, parent);
				CommonUtil.applyGujaratiFontForValue(m_textView, getActivity());
				return m_textView;
			}

			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				TextView m_textView = (TextView) super.getDropDownView(
						position, convertView, parent);
				CommonUtil.applyGujaratiFontForValue(m_textView, getActivity());
				return m_textView;
			}
		};
		p_spinner.setAdapter(m_arrayAdapter);
		p_spinner.setSelection(m_selectedIndex);
	}

	private void initializeView(View p_view, Bundle savedInstanceState) {
		m_svScrollView = (ScrollView) p_view
				.findViewById(R.id.complain_svScrollView);
		// Letting the scroll view take focus before its children, and asking for focus on every
		// touch, pulls focus off the EditText when the user touches elsewhere; returning false
		// leaves the touch to normal scrolling.
		m_svScrollView
				.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		m_svScrollView.setFocusable(true);
		m_svScrollView.setFocusableInTouchMode(true);
		m_svScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.requestFocusFromTouch();
				return false;
			}
		});
		mtvDepartmentKey = (TextView) p_view
				.findViewById(R.id.complain_tvDepartmentKey);
		mtvDepartmentValue = (TextView) p_view
				.findViewById(R.id.complain_tvDepartmentValue);
		mtvGrievanceNumberKey = (TextView) p_view
				.findViewById(R.id.complain_tvGrievanceNumberKey);
		mtvGrievanceNumberValue = (TextView) p_view
				.findViewById(R.id.complain_tvGrievanceNumberValue);
		mtvComplainantNameKey = (TextView) p_view
				.findViewById(R.id.complain_tvComplainantNameKey);
		mtvComplainantNameValue = (TextView) p_view
				.findViewById(R.id.complain_tvComplainantNameValue);
		mtvGrievanceDetailKey = (TextView) p_view
				.findViewById(R.id.complain_tvGrievanceDetailKey);
		mtvGrievanceDetailValue = (TextView) p_view
				.findViewById(R.id.complain_tvGrievanceDetailValue);
		mtvActionTakenByDepartmentKey = (TextView) p_view
				.findViewById(R.id.complain_tvActionTakenByDepartmentKey);
		mtvActionTakenByDepartmentValue = (TextView) p_view
				.findViewById(R.id.complain_tvActionTakenByDepartmentValue);
		mtvVerificationReport = (TextView) p_view
				.findViewById(R.id.complain_tvVerificationReport);
		metVerificationReport = (EditText) p_view
				.findViewById(R.id.complain_etVerificationReport);
		mtvMobileNumberOfComplainantKey = (TextView) p_view
				.findViewById(R.id.complain_tvMobileNumberOfComplainantKey);
		mtvMobileNumberOfComplainantValue = (TextView) p_view
				.findViewById(R.id.complain_tvMobileNumberOfComplainantValue);
		m_tvDateTime = (TextView) p_view
				.findViewById(R.id.complain_tvHeaderDateTime);
		m_tvDateValue = (TextView) p_view.findViewById(R.id.complain_tvDate);
		m_tvTimeValue = (TextView) p_view.findViewById(R.id.complain_tvTime);
		m_tvReliefStatus = (TextView) p_view
				.findViewById(R.id.complain_tvReliefStatus);
		m_spReliefStatus = (Spinner) p_view
				.findViewById(R.id.complain_spReliefStatus);

		mllRelatedToMeContainer = (LinearLayout) p_view
				.findViewById(R.id.complain_llNotRelatedToMeContainer);
		mcbNotRelatedToMe = (CheckBox) p_view
				.findViewById(R.id.complain_cbNotRelatedToMe);
		// The container starts visible; the checkbox listener below hides it while the box is
		// checked, and setValues can check the box in edit mode, which fires this listener.
		mllRelatedToMeContainer.setVisibility(View.VISIBLE);

		m_tvBeforePhoto = (TextView) p_view
				.findViewById(R.id.complain_tvSignaturePhoto);
		m_ivBeforePhoto = (ImageView) p_view
				.findViewById(R.id.complain_ivSignaturePhoto);

		m_btnFetchLocation = (Button) p_view
				.findViewById(R.id.complain_btnFetchLocation);
		m_tvLocation = (TextView) p_view.findViewById(R.id.complain_tvLocation);
		m_prgLocationProgress = (ProgressBar) p_view
				.findViewById(R.id.complain_prgLocationProgress);
		m_tvResolvePhoto = (TextView) p_view
				.findViewById(R.id.complain_tvResolvePhoto);
		m_ivResolvePhoto = (ImageView) p_view
				.findViewById(R.id.complain_ivResolvePhoto);
		mchglCustomGallery = (CustomHorizontaGallerylLayout) p_view
				.findViewById(R.id.complain_chglCustomGallery);

		mcbNotRelatedToMe
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							mllRelatedToMeContainer.setVisibility(View.GONE);
						} else {
							mllRelatedToMeContainer
									.setVisibility(View.VISIBLE);
						}
					}
				});

		mllBottomContainer = (LinearLayout) p_view
				.findViewById(R.id.complain_llBottomContainer);
		m_btnSend = (Button) p_view.findViewById(R.id.complain_btnSend);
		m_btnSave = (Button) p_view.findViewById(R.id.complain_btnSave);
		// Runs after every view above has been found, since it styles almost all of them.
		applyGujaratiFont();

		m_ivBeforePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In edit mode a tap only views the saved signature and does nothing when no path
				// is stored; otherwise it tags the request and offers the pick-or-capture choice.
				if (mIsEdit) {
					if (m_uploadVo != null && m_uploadVo.getSignaturePath() != null
							&& m_uploadVo.getSignaturePath().length() > 0) {
						openImage(m_uploadVo.getSignaturePath());
					}
				} else {
					// 26: photo is for the signature
					m_photoFor = Constants.BEFORE_PHOTO;
					onPhotoSelection();
				}
			}
		});

		m_ivBeforePhoto.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Only offers to save when a signature path exists. Returning false leaves the
				// long press unconsumed, so the click handling above can still run when the finger
				// is lifted.
				if (mBeforePhotoPath != null && mBeforePhotoPath.length() > 0) {
					showConfirmationDialog(Constants.CONFIRM_SIGNATURE_SAVE,
							getString(R.string.confirm_save));
				}

				return false;
			}
		});

		m_ivResolvePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 1: photo is added to the document gallery
				m_photoFor = Constants.FIRST_PHOTO;
				captureImage();
			}
		});

		// Send and save are carried out by the host activity, which reads the form back through
		// the getters at the end of this class.
		m_btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_RECActivity.syncFormOnServer();
			}
		});
		m_btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_RECActivity.saveRecordInDatabase();
			}
		});

		m_btnFetchLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With GPS off, a yes/no dialog is shown whose positive answer opens location
				// settings (see onPositiveButtonClicked); otherwise a new location request starts
				// and the button stays disabled until onLocationUpdated enables it again.
				if (!UserLocation.isGPSEnabled(getActivity())) {
					DialogActivity.showYesNoDialog(RECFragment.this,
							getActivity(), getString(R.string.msg_gps_disabled),
							true, Constants.SHOW_GPS_DISABLED_DIALOG);
				} else {
					m_prgLocationProgress.setVisibility(View.VISIBLE);

					m_userLocation = new UserLocation(getActivity(),
							RECFragment.this);
					m_userLocation.init();
					m_btnFetchLocation.setEnabled(false);
				}
			}
		});
		
		
		// Restore order: a saved bundle wins, then edit-mode data from m_uploadVo, otherwise an
		// empty list; in edit mode setValues later sets the signature path and list from
		// m_uploadVo again.
		if (savedInstanceState != null) {
			metVerificationReport.setText(savedInstanceState
					.getString("metVerificationReport"));
			m_tvTimeValue.setText(savedInstanceState.getString("m_tvTimeValue"));
			m_tvDateValue.setText(savedInstanceState.getString("m_tvDateValue"));
			m_tvLocation.setText(savedInstanceState.getString("m_tvLocation"));
			m_photoFor = savedInstanceState.getInt("m_photoFor");
			m_capturedImagePath = savedInstanceState
					.getString("m_capturedImagePath");
			mBeforePhotoPath = savedInstanceState.getString("mBeforePhotoPath");
			
			mCapturedImages = savedInstanceState
					.getStringArrayList("mCapturedImages");
		} else if (m_RECActivity.isEdit() && m_uploadVo != null) {
			mBeforePhotoPath = m_uploadVo.getSignaturePath();
			
			mCapturedImages = CommonUtil
					.getArrayListFromDelimeterSeparatedString(
							m_uploadVo.getVerificationDocumentPaths(), ",");
		} else {
			mCapturedImages = new ArrayList<String>();
		}
		
		
		CustomLogHandler.printDebuglog(TAG, "====InitViews======");
		mImageLoader.displayImage(getUILFilePath(mBeforePhotoPath),
				m_ivBeforePhoto, mDisplayImageOptions);

		// Only new entries are added here, because setValues adds the stored documents in edit
		// mode and doing both would show each image twice.
		if (mchglCustomGallery != null && !m_RECActivity.isEdit()) {
			for (int i = 0; i < mCapturedImages.size(); i++) {
				mchglCustomGallery.add(getUILFilePath(mCapturedImages
						.get(i)), this);
			}
		}
	}

	/**
	 * Choice 0 opens ImageViewActivity and choice 1 opens the camera; any other index does
	 * nothing.
	 */
	public void onPhotoSelection() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.title_pick_signature_from).setItems(
				R.array.pick_signature_from_array,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							startImageViewActivity();
						} else if (which == 1) {
							captureImage();
						}
					}
				});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void selectImageFromGallery() {
	}
	
	public void startImageViewActivity()
	{
		// The target file is created and its path stored before launching, so onActivityResult
		// knows where the image went.
		File m_imageFile = FileIO.getFile(
				".png", Constants.FILE_TYPE_IMAGE);
		m_capturedImagePath = m_imageFile.getAbsolutePath();
		m_capturedImageUri = Uri.fromFile(m_imageFile);

		Intent m_intent = new Intent(getActivity(),
				ImageViewActivity.class);
		m_intent.putExtra(Constants.IMAGE_PATH,
				m_capturedImagePath);
		startActivityForResult(m_intent, Constants.START_IMAGE_VIEW_ACTIVITY);
	}
	private void captureImage() {
		File m_imageFile = FileIO.getFile(
				".png", Constants.FILE_TYPE_IMAGE);
		m_capturedImagePath = m_imageFile.getAbsolutePath();
		m_capturedImageUri = Uri.fromFile(m_imageFile);

		// EXTRA_OUTPUT makes the camera write the full image to the prepared file, which is why
		// the result is read from m_capturedImagePath and not from the returned intent.
		Intent m_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		m_camera.putExtra(MediaStore.EXTRA_OUTPUT, m_capturedImageUri);
		startActivityForResult(m_camera, Constants.START_CAMERA_CAPTURE_ACTIVITY);

	}

	/**
	 * Shows the image at the given path or URL full screen; showFullImage below does the same with
	 * the same extra key.
	 */
	private void openImage(String pFilePath) {
		Intent mIntent = new Intent(getActivity(),
				ShowFullImageActivity.class);
		mIntent.putExtra("FullImagePath", pFilePath);
		startActivity(mIntent);
	}
	/**
	 * Clears the location, pending photo state, signature and document photos; redisplaying the
	 * now-null signature path shows the placeholder.
	 */
	public void resetAllConstrols() {
		m_btnFetchLocation.setEnabled(true);
		m_tvLocation.setText("");
		m_capturedImageUri = null;
		m_photoFor = -1;
		m_capturedImagePath = null;
		
		
		mBeforePhotoPath = null;
		mCapturedImages.clear();
		mchglCustomGallery.removeAllViews();
		mImageLoader.displayImage(getUILFilePath(mBeforePhotoPath),
				m_ivBeforePhoto, mDisplayImageOptions);

	}
	/**
	 * Labels and buttons get the key style and displayed data gets the value style, both from
	 * CommonUtil.
	 */
	private void applyGujaratiFont() {

		CommonUtil.applyGujaratiFontForKey(mtvDepartmentKey, getActivity());
		CommonUtil.applyGujaratiFontForValue(mtvDepartmentValue, getActivity());
		CommonUtil.applyGujaratiFontForKey(mtvGrievanceNumberKey,
				getActivity());
		CommonUtil.applyGujaratiFontForValue(mtvGrievanceNumberValue,
				getActivity());
		CommonUtil.applyGujaratiFontForKey(mtvComplainantNameKey,
				getActivity());
		CommonUtil.applyGujaratiFontForValue(mtvComplainantNameValue,
				getActivity());
		CommonUtil.applyGujaratiFontForKey(mtvGrievanceDetailKey,
				getActivity());
		CommonUtil.applyGujaratiFontForValue(mtvGrievanceDetailValue,
				getActivity());
		CommonUtil.applyGujaratiFontForKey(mtvActionTakenByDepartmentKey,
				getActivity());
		CommonUtil.applyGujaratiFontForValue(
				mtvActionTakenByDepartmentValue, getActivity());
		CommonUtil.applyGujaratiFontForKey(mtvVerificationReport,
				getActivity());
		CommonUtil.applyGujaratiFontForKey(m_tvReliefStatus, getActivity());
		CommonUtil.applyGujaratiFontForValue(metVerificationReport,
				getActivity());
		CommonUtil.applyGujaratiFontForKey(mtvMobileNumberOfComplainantKey,
				getActivity());
		CommonUtil.applyGujaratiFontForValue(
				mtvMobileNumberOfComplainantValue, getActivity());

		CommonUtil.applyGujaratiFontForKey(mcbNotRelatedToMe, getActivity());
		CommonUtil.applyGujaratiFontForKey(m_tvDateTime, getActivity());

		CommonUtil.applyGujaratiFontForValue(m_tvDateValue, getActivity());
		CommonUtil.applyGujaratiFontForValue(m_tvTimeValue, getActivity());

		CommonUtil.applyGujaratiFontForKey(m_tvBeforePhoto, getActivity());
		CommonUtil.applyGujaratiFontForKey(m_tvResolvePhoto, getActivity());
		CommonUtil.applyGujaratiFontForKey(m_btnFetchLocation, getActivity());
		CommonUtil.applyGujaratiFontForKey(m_btnSend, getActivity());
		CommonUtil.applyGujaratiFontForKey(m_btnSave, getActivity());

		CommonUtil.applyGujaratiFontForValue(m_tvLocation, getActivity());

	}

	/**
	 * Returns the relief-status entries and records where the stored status sits among them. For
	 * example, if the stored status equals the third array entry, m_selectedIndex becomes 2; a
	 * status missing from the array gives -1. Matching is exact and case-sensitive because indexOf
	 * uses equals. The index is reset first so a previous match cannot remain.
	 */
	private ArrayList<String> getReliefStatuses() {
		m_selectedIndex = -1;
		ArrayList<String> m_values = new ArrayList<String>(
				Arrays.asList(getResources().getStringArray(
						R.array.relief_status_array)));
		if (m_RECActivity.isEdit()) {
			
			if (m_uploadVo != null && m_uploadVo.getReliefStatus() != null
					&& m_uploadVo.getReliefStatus().length() > 0) {
				m_selectedIndex = m_values
						.indexOf(m_uploadVo.getReliefStatus());
			}
		} else {
			if (mRecVo != null && mRecVo.getReliefStatus() != null
					&& mRecVo.getReliefStatus().length() > 0) {
				m_selectedIndex = m_values.indexOf(mRecVo.getReliefStatus());
			}
		}
		return m_values;
	}

	/**
	 * In edit mode every field, the signature, location, date, time and document gallery come from
	 * m_uploadVo; for a new entry the header fields come from mRecVo and the date and time are set
	 * to now.
	 */
	private void setValues() {
		if (m_RECActivity.isEdit()) {
			if (m_uploadVo != null) {
				
				mtvDepartmentValue.setText(m_uploadVo.getDepartment());
				mtvGrievanceNumberValue.setText(m_uploadVo
						.getGrievanceNumber());
				mtvComplainantNameValue.setText(m_uploadVo
						.getComplainantName());
				mtvGrievanceDetailValue.setText(m_uploadVo
						.getGrievanceDetail());
				mtvActionTakenByDepartmentValue.setText(m_uploadVo
						.getActionByDept());
				mtvMobileNumberOfComplainantValue.setText(m_uploadVo
						.getMobileNumberOfComplainant());
				
				metVerificationReport.setText(m_uploadVo.getVerificationReport());

				mBeforePhotoPath = m_uploadVo.getSignaturePath();
				m_tvLocation.setText(m_uploadVo.getGPSLocation());
				// Replaces whatever list initializeView set, so the gallery below and
				// mCapturedImages are built from the same split string.
				mCapturedImages = CommonUtil
						.getArrayListFromDelimeterSeparatedString(
								m_uploadVo.getVerificationDocumentPaths(), ",");
				mImageLoader.displayImage(getUILFilePath(mBeforePhotoPath),
						m_ivBeforePhoto, mDisplayImageOptions);
				
				m_tvDateValue.setText(m_uploadVo.getDate());
				m_tvTimeValue.setText(m_uploadVo.getTime());
				for (int i = 0; i < mCapturedImages.size(); i++) {
					mchglCustomGallery.add(
							getUILFilePath(mCapturedImages.get(i)), this);
				}
				// Edit mode takes no new document photos, so the capture button is hidden and
				// disabled.
				m_ivResolvePhoto.setVisibility(View.GONE);
				m_ivResolvePhoto.setEnabled(false);
				
				// Stored flag 1 checks the box, and the checkbox listener then hides the
				// related-to-me container.
				mcbNotRelatedToMe
						.setChecked(m_uploadVo.getNotRelatedToMe() == 1);
			}

		} else {
			// Runs after initializeView, so these current values replace any date and time
			// restored from saved state.
			String date = Constants.DATE_FORMAT_DD_MM_YYYY.format(System
					.currentTimeMillis());
			String time = Constants.TIME_FORMAT_HH_MM_AM_PM.format(System
					.currentTimeMillis());

			
			m_tvDateValue.setText(date);
			m_tvTimeValue.setText(time);

			mtvDepartmentValue.setText(mRecVo.getDepartment());
			mtvGrievanceNumberValue.setText(mRecVo.getGrievanceNumber());
			mtvComplainantNameValue.setText(mRecVo.getComplainantName());
			mtvGrievanceDetailValue.setText(mRecVo.getGrievanceDetail());
			mtvActionTakenByDepartmentValue.setText(mRecVo.getActionByDept());
			mtvMobileNumberOfComplainantValue.setText(mRecVo
					.getMobileNumberOfComplainant());
		}
	}

	private void disableAllControls()
	{
		// Locks every input and hides the bottom container that holds send and save, leaving the
		// form read-only.
		if(mIsEdit)
		{
			metVerificationReport.setEnabled(false);
			m_tvLocation.setEnabled(false);
			m_btnFetchLocation.setEnabled(false);
			m_ivResolvePhoto.setEnabled(false);
			m_btnFetchLocation.setEnabled(false);
			mcbNotRelatedToMe.setEnabled(false);
			m_spReliefStatus.setEnabled(false);
			m_btnSave.setEnabled(false);
			m_btnSend.setEnabled(false);
			mllBottomContainer.setVisibility(View.GONE);
		}
	}
	private void showFullImage(String imagePathOrUrl) {
		Intent mIntent = new Intent(getActivity(), ShowFullImageActivity.class);
		mIntent.putExtra("FullImagePath", imagePathOrUrl);
		startActivity(mIntent);
	}

	/**
	 * In edit mode a tap opens the image full screen; otherwise the index is kept and a delete
	 * confirmation appears, handled by onPositiveButtonClicked.
	 */
	@Override
	public void onGalleryItemClickListener(int pIndex) {
		if (m_RECActivity.isEdit()) {
			showFullImage(mCapturedImages.get(pIndex));
		} else {
			mSelectedGalleryIndex = pIndex;
			showConfirmationDialog(Constants.CONFIRM_DELETE,
					getString(R.string.confirm_delete));
		}
	}

	@Override
	public void onGalleryItemLongClickListener(int pIndex, View view) {
		// In both modes a long press offers to copy that image to the download folder once
		// confirmed.
		mSelectedGalleryIndex = pIndex;
		showSaveConfirmationDialog(Constants.CONFIRM_GALLERY_SAVE,
				getString(R.string.confirm_save));
	}

	/**
	 * The action code passed here comes back to onPositiveButtonClicked, which picks the action
	 * from it.
	 */
	public void showSaveConfirmationDialog(int pAction, String pMessage) {
		DialogActivity.showYesNoDialog(RECFragment.this, getActivity(),
				pMessage, true, pAction);
	}

	@Override
	public void onDestroy() {
		// Stops location updates so no callback reaches a destroyed fragment.
		if (m_userLocation != null) {
			m_userLocation.disableLocationListeners();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Same call as showSaveConfirmationDialog; used for the delete and signature-save prompts.
	 */
	public void showConfirmationDialog(int pAction, String pMessage) {
		DialogActivity.showYesNoDialog(RECFragment.this, getActivity(),
				pMessage, true, pAction);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 32: signature screen, 2: camera, 26: gallery pick
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == Constants.START_IMAGE_VIEW_ACTIVITY) {

				try {
					// The returned extra is only tested for presence; the image used is the file
					// whose path was stored before ImageViewActivity was launched.
					if (data.getStringExtra(Constants.IMAGE_PATH) != null) {
						if (m_photoFor == Constants.BEFORE_PHOTO) {

						mBeforePhotoPath = m_capturedImagePath;
						}
						mImageLoader.displayImage(
								getUILFilePath(mBeforePhotoPath),
								m_ivBeforePhoto, mDisplayImageOptions);
						CustomLogHandler.printDebuglog(TAG,
								"====image captured path=====" + m_capturedImagePath);
						CustomLogHandler.printDebuglog(TAG,
								"====m_photoFor=====" + m_photoFor);

					}
				} catch (Exception p_e) {
					CustomLogHandler.printErrorlog(p_e);
				}
			
			
			} else if (requestCode == Constants.START_CAMERA_CAPTURE_ACTIVITY) {
				
				try {
					if (m_capturedImagePath != null) {
						File m_file = new File(m_capturedImagePath);
						// The captured file is decoded and written back as PNG over the same path
						// before it is used.
						Bitmap m_decompresFileBitmap = FileIO
								.decodeFile(m_file);
						writeDrcompresFile(m_file, m_decompresFileBitmap);
						if (m_photoFor == Constants.BEFORE_PHOTO) {

							mBeforePhotoPath = m_capturedImagePath;
						}

						// A document photo is appended to the gallery and the list together,
						// keeping their indexes aligned for later delete and save.
						if (m_photoFor == Constants.FIRST_PHOTO) {
							mchglCustomGallery.add(
									getUILFilePath(m_capturedImagePath), this);
							mCapturedImages.add(m_capturedImagePath);
						}

						// The signature view is refreshed after every capture, even when the photo
						// went to the gallery; it then just shows the current signature again.
						mImageLoader.displayImage(
								getUILFilePath(mBeforePhotoPath),
								m_ivBeforePhoto, mDisplayImageOptions);
						CustomLogHandler.printDebuglog(TAG,
								"====image captured path=====" + m_capturedImagePath);
						CustomLogHandler.printDebuglog(TAG,
								"====m_photoFor=====" + m_photoFor);
					}
				} catch (CustomException p_e) {
					CustomLogHandler.printErrorlog(p_e);
				}
			} else if (requestCode == Constants.START_GALLERY_FOR_IMAGE_ACTIVITY) {
				try {
					Uri m_selectedImage = data.getData();
					if (m_selectedImage != null) {
						// The picked image is resolved to a file path, decoded, and written to a
						// new app file that keeps the original extension; the copy's path replaces
						// the picked path.
						m_capturedImagePath = FileIO
								.getPhysicalPathFromURI(m_selectedImage,
										getActivity());
						CustomLogHandler.printDebuglog(TAG,
								"====Gallery Photo Path=====" + m_capturedImagePath);

						File m_newFilePath = FileIO.getFile(FileIO
								.getExtentionOfFile(m_capturedImagePath),
								Constants.FILE_TYPE_IMAGE);
						CustomLogHandler.printDebuglog(TAG,
								"====Gallery m_newFilePath=====" + m_newFilePath);
						Bitmap m_decompresFileBitmap = FileIO.decodeFile(new File(m_capturedImagePath));
						writeDrcompresFile(m_newFilePath, m_decompresFileBitmap);
						
						
						m_capturedImagePath = m_newFilePath.getAbsolutePath();
						CustomLogHandler.printDebuglog(TAG,
								"====Gallery Copied File Path=====" + m_capturedImagePath);

						if (m_photoFor == Constants.BEFORE_PHOTO) {
							mBeforePhotoPath = m_capturedImagePath;
						}

						mImageLoader.displayImage(
								getUILFilePath(mBeforePhotoPath),
								m_ivBeforePhoto, mDisplayImageOptions);
					}
				} catch (CustomException p_e) {
					// If reading or copying the picked image fails, the user is asked to choose
					// another image.
					DialogActivity.showSimpleDialog(null, getActivity(),
							"Please select another image", Constants.ACTION_NO_ACTION);
					CustomLogHandler.printErrorlog(p_e);
				}
			} 
		}
		m_photoFor = -1;
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Creates the file when missing and writes the bitmap as PNG at quality 100, a value PNG
	 * ignores since it is lossless. When the file is not writable the method returns without
	 * writing. A false return from compress, and any other exception such as a null bitmap, is
	 * rethrown as CustomException; the finally block closes the stream on every path.
	 */
	private void writeDrcompresFile(File p_file, Bitmap p_bitmap) throws CustomException
	{
		OutputStream os = null;
		try
		{
			if(!p_file.exists())
			{
				p_file.createNewFile();
			}
			if(p_file.canWrite())
			{
				os = new FileOutputStream(p_file);
				if(!p_bitmap.compress(Bitmap.CompressFormat.PNG,100, os))
				{
					throw new IOException("Could not write " + p_file);
				}
				os.close();
			}
		} 
		catch (FileNotFoundException p_e)
		{
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException(TAG + " Error in writeDrcompresFile", p_e);
		}
		catch (Exception p_e)
		{
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException(TAG + " Error in writeDrcompresFile", p_e);
		}
		finally
		{
			try
			{
				if(os != null)
				{
					os.close();
				}
			}
			catch (IOException p_e)
			{
				CustomLogHandler.printErrorlog(p_e);
			}
		}
	}
	@Override
	public void onLocationUpdated(String p_latitude, String p_longitude) {
		// Updates are ignored once the host activity is finishing. A fix of 23.02 and 72.57 is
		// shown as "23.02,72.57"; a null latitude prints as "null".
		if (!getActivity().isFinishing()) {
			String m_latLong = new StringBuilder(String.valueOf(p_latitude))
					.append(",").append(p_longitude).toString();
			m_tvLocation.setText(m_latLong);
			m_btnFetchLocation.setEnabled(true);
			m_prgLocationProgress.setVisibility(View.GONE);
			// Listeners are turned off after the first fix, so each button press gives one
			// location.
			if (m_userLocation != null) {
				m_userLocation.disableLocationListeners();
			}
		}
	}

	/**
	 * Negative, neutral and cancel answers leave all state unchanged.
	 */
	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		if (requestCode == Constants.SHOW_GPS_DISABLED_DIALOG) {
			Intent m_intent = new Intent(
					android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			getActivity().startActivity(m_intent);

		}
		else if (requestCode == Constants.CONFIRM_DELETE) {
			// The view and the list entry are removed at the same index so the two stay aligned.
			mchglCustomGallery.removeViewAt(mSelectedGalleryIndex);
			mCapturedImages.remove(mSelectedGalleryIndex);
		}
		else if(requestCode == Constants.CONFIRM_GALLERY_SAVE)
		{
			String filePath = mCapturedImages.get(mSelectedGalleryIndex);
			FileIO.saveFileToDownloadFolder(getActivity(), filePath);
		}
		
		else if(requestCode == Constants.CONFIRM_SIGNATURE_SAVE)
		{
			// Checked again because the signature may have been cleared after the dialog opened.
			if (mBeforePhotoPath != null && mBeforePhotoPath.length() > 0)
			{
				FileIO.saveFileToDownloadFolder(getActivity(), mBeforePhotoPath);
			}
		}

	}

	@Override
	public void onPositiveButtonClicked(String p_text) {

	}

	@Override
	public void onCancelled(int requestCode) {

	}

	/**
	 * Body is empty: a selected date is not applied here; the date field is set by setValues or
	 * restored from saved state.
	 */
	@Override
	public void onDateSelected(String pSelectedDate, TextView pTextView,
			int p_dateTypeAllowed, int pRequestCode) {
		
	}

	/**
	 * Returns "" in place of null or empty so the host can store the value directly;
	 * getGramPanchayatID follows the same rule.
	 */
	public String getCaseId() {
		if (mRecVo != null && mRecVo.getRECId() != null
				&& mRecVo.getRECId().length() > 0) {
			return mRecVo.getRECId();
		}
		return "";
	}

	public String getGramPanchayatID() {
		if (mRecVo != null && mRecVo.getGramPanchayatId() != null
				&& mRecVo.getGramPanchayatId().length() > 0) {
			return mRecVo.getGramPanchayatId();
		}
		return "";
	}

	/**
	 * This getter and those below through getMobileNO read the displayed text, returning "" when
	 * it is empty.
	 */
	public String getDepartment() {
		if (mtvDepartmentValue.getText() != null
				&& mtvDepartmentValue.getText().length() > 0)
			return mtvDepartmentValue.getText().toString();

		return "";
	}

	public String getGrievanceNo() {
		if (mtvGrievanceNumberValue.getText() != null
				&& mtvGrievanceNumberValue.getText().length() > 0)
			return mtvGrievanceNumberValue.getText().toString();
		return "";
	}

	public String getComplainantName() {
		if (mtvComplainantNameValue.getText() != null
				&& mtvComplainantNameValue.getText().length() > 0)
			return mtvComplainantNameValue.getText().toString();
		return "";
	}

	public String getDetail() {
		if (mtvGrievanceDetailValue.getText() != null
				&& mtvGrievanceDetailValue.getText().length() > 0)
			return mtvGrievanceDetailValue.getText().toString();
		return "";
	}

	public String getActionByDept() {
		if (mtvActionTakenByDepartmentValue.getText() != null
				&& mtvActionTakenByDepartmentValue.getText().length() > 0)
			return mtvActionTakenByDepartmentValue.getText().toString();
		return "";
	}

	/**
	 * Returns "" while the not-related box is checked; the signature, documents, date, time,
	 * relief status and GPS getters below do the same, so such a record carries only the header
	 * values and flag 1.
	 */
	public String getVerificationReport() {
		if (metVerificationReport.getText() != null
				&& metVerificationReport.getText().length() > 0 && !mcbNotRelatedToMe.isChecked())
			return metVerificationReport.getText().toString();
		return "";
	}

	public String getMobileNO() {
		if (mtvMobileNumberOfComplainantValue.getText() != null
				&& mtvMobileNumberOfComplainantValue.getText().length() > 0)
			return mtvMobileNumberOfComplainantValue.getText().toString();
		return "";
	}

	public String getSignaturePath() {
		if (mBeforePhotoPath != null && mBeforePhotoPath.length() > 0 && !mcbNotRelatedToMe.isChecked())
			return mBeforePhotoPath;
		return "";
	}

	public String getVerificationDocumentPaths() {
		// Paths are joined with a comma, the same delimiter setValues and initializeView split on
		// when reading them back.
		if (mCapturedImages != null && mCapturedImages.size() > 0 && !mcbNotRelatedToMe.isChecked())
			return CommonUtil.getDelimeterSeparatedStringFromArrayList(
					mCapturedImages, ",");
		return "";
	}

	public String getDate() {
		// The select_date placeholder text, compared without case, counts as no date; getTime
		// below uses select_time the same way.
		if (m_tvDateValue != null
				&& !mcbNotRelatedToMe.isChecked()
				&& !m_tvDateValue.getText().toString()
						.equalsIgnoreCase(getString(R.string.select_date))
				&& m_tvDateValue.getText().toString().length() > 0)
			return m_tvDateValue.getText().toString();
		return "";
	}
	
	public String getTime() {
		if (m_tvTimeValue != null
				&& !mcbNotRelatedToMe.isChecked()
				&& !m_tvTimeValue.getText().toString()
						.equalsIgnoreCase(getString(R.string.select_time))
				&& m_tvTimeValue.getText().toString().length() > 0)
			return m_tvTimeValue.getText().toString();
		return "";
	}

	public String getReliefStatus() {
		// The please_select entry and a missing selection (position -1) both give "".
		if (m_spReliefStatus != null
				&& !mcbNotRelatedToMe.isChecked()
				&& !m_spReliefStatus.getSelectedItem().equals(
						getString(R.string.please_select))
				&& m_spReliefStatus.getSelectedItemPosition() != -1)
			return m_spReliefStatus.getSelectedItem().toString();
		return "";
	}

	public String getGPSLocation() {
		if (m_tvLocation.getText() != null
				&& m_tvLocation.getText().toString().length() > 0
				&& !mcbNotRelatedToMe.isChecked())
			return m_tvLocation.getText().toString();
		return "";
	}

	/**
	 * 1 when checked and 0 otherwise, matching the getNotRelatedToMe() == 1 test in setValues.
	 */
	public int getNotRelatedTMe() {
		if (mcbNotRelatedToMe != null && mcbNotRelatedToMe.isChecked()) {
			return 1;
		}
		return 0;
	}

	/**
	 * Formats the current moment and does not depend on the date and time fields shown on the
	 * form.
	 */
	public String getDateTime() {
		Date dNow = new Date();
		return Constants.DATE_FORMAT_DD_MM_YYYY_HH_MM_AM_PM.format(dNow)
				.toString();
	}

	/**
	 * Body is empty: a selected time is not applied here; the time field is set by setValues or
	 * restored from saved state.
	 */
	@Override
	public void onTimeSelected(String pSelectedTime, TextView pTextView,
			int pRequestCode) {
		
	}


}
