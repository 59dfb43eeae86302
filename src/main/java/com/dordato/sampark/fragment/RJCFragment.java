/*
 * Shows one grievance record in a form where the user can attach a signature image and
 * verification photos and record a GPS fix. The hosting RJCActivity reads the form values back
 * through the public getters when it sends or saves. onActivityCreated takes the edit flag and
 * both value objects from that activity, binds the views and fills them. The values come from
 * UploadVo in edit mode or from RJCVo otherwise, and edit mode also disables input. Photo flows
 * set m_photoFor and m_capturedImagePath before starting another activity, and onActivityResult
 * reads both, updates the signature view or gallery, then resets m_photoFor. Yes/no dialogs report
 * back through onPositiveButtonClicked by request code, and checking "not related to me" blanks
 * most getters.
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
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.dordato.sampark.activity.RJCActivity;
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
import com.dordato.sampark.vo.RJCVo;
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
 * The hosting activity must be an RJCActivity because onAttach casts to it. The listener
 * interfaces let UserLocation, DialogActivity and the custom gallery call back into this fragment.
 */
public class RJCFragment extends Fragment implements LocationListener, ISimpleDialogListener,
        DateListener, GalleryItemClickListener, TimeListener {
    private static final String TAG = RJCFragment.class.getSimpleName();
    private static final int REQUEST_CODE_DATE = 1;
    private static final int REQUEST_CODE_TIME = 2;
    private static final int REQUEST_CODE_ITEM_REQUIRED_DATE = 3;
    private static final int REQUEST_CODE_ITEM_REQUIRED_TIME = 4;
    private static final int REQUEST_SELECT_PHONE_NUMBER = 100;

    /**
     * Copied from RJCActivity.isEdit() in onActivityCreated and stays false until then. When true
     * the form only displays a stored record.
     */
    private boolean mIsEdit = false;

    private LayoutInflater mInflater = null;
    /**
     * File Uri of the PNG reserved for the current photo flow. captureImage passes it to the
     * camera as EXTRA_OUTPUT so the full-size picture is written to that file.
     */
    private Uri m_capturedImageUri = null;
    /**
     * Set in onAttach. Supplies edit mode and the value objects, and performs send and save.
     */
    private RJCActivity m_RJCActivity = null;
    private RJCVo mRjcVo = null;
    /**
     * Replaced on every bindCommonSpinnerAdapter call, so it holds only the adapter bound most
     * recently.
     */
    private ArrayAdapter<String> m_arrayAdapter;

    private TextView m_tvDateValue = null;
    private TextView m_tvTimeValue = null;
    private TextView m_tvDateTime = null;
    private TextView m_tvBeforePhoto = null;
    private ImageView m_ivBeforePhoto = null;
    private Button m_btnFetchLocation = null;
    private TextView m_tvLocation = null;
    private ProgressBar m_prgLocationProgress = null;
    private TextView m_tvResolvePhoto = null;
    private ImageView m_ivResolvePhoto = null;
    private Button m_btnSend = null;
    private Button m_btnSave = null;
    private ScrollView m_svScrollView = null;

    private TextView mtvDepartmentKey = null;
    private TextView mtvDepartmentValue = null;
    private TextView mtvGrievanceNumberKey = null;
    private TextView mtvGrievanceNumberValue = null;
    private TextView mtvComplainantNameKey = null;
    private TextView mtvComplainantNameValue = null;
    private TextView mtvGrievanceDetailKey = null;
    private TextView mtvGrievanceDetailValue = null;
    private TextView mtvReasonOfRejection = null;
    private Spinner mspReasonOfRejection = null;
    private TextView mtvWasRejectionJustified = null;
    private Spinner mspWasRejectionJustified = null;

    private TextView mtvMobileNumberOfComplainantKey = null;
    private TextView mtvMobileNumberOfComplainantValue = null;

    private TextView mtvActionTakenByDepartmentKey = null;
    private TextView mtvActionTakenByDepartmentValue = null;
    private CheckBox mcbNotRelatedToMe = null;
    private CheckBox mcbNotIncludedInDeptPlan = null;
    private CustomHorizontaGallerylLayout mchglCustomGallery = null;
    private LinearLayout mllRelatedToMeContainer = null;
    private LinearLayout mllBottomContainer = null;

    /**
     * Created only when a location fetch starts. onLocationUpdated and onDestroy stop its
     * listeners when it is non-null.
     */
    private UserLocation m_userLocation = null;
    private DisplayImageOptions mDisplayImageOptions;

    private ImageLoader mImageLoader = null;

    /**
     * Tells onActivityResult which slot the next image fills: Constants.BEFORE_PHOTO for the
     * signature view, Constants.FIRST_PHOTO for the verification gallery. It is -1 when no flow is
     * pending and is reset to -1 after every activity result.
     */
    private int m_photoFor = -1;
    /**
     * Scratch value shared by the option builders and bindCommonSpinnerAdapter. Each builder
     * writes the preselected index here and the following bind reads it, so a builder must run
     * right before its bind. It stays -1 when no stored value matches an option.
     */
    private int m_selectedIndex = -1;

    /**
     * Absolute path of the file the pending photo flow writes to. It is kept across recreation
     * through onSaveInstanceState so a camera result can still be matched to its file.
     */
    private String m_capturedImagePath = null;
    /**
     * Path shown in the signature image view. Null or empty makes getUILFilePath return "", so the
     * image loader shows its placeholder.
     */
    private String mBeforePhotoPath = null;

    /**
     * Verification photo paths in the same order as the custom gallery's child views, so one index
     * addresses both the list and the view.
     */
    private ArrayList<String> mCapturedImages = null;
    /**
     * Set when a gallery item is clicked or long-clicked, and read later in
     * onPositiveButtonClicked once the user confirms.
     */
    private int mSelectedGalleryIndex = -1;

    private UploadVo m_uploadVo = null;

    @Override
    public void onAttach(Activity activity) {
        // The activity reference is stored before super.onAttach. A host of any other type fails
        // here with a ClassCastException.
        m_RJCActivity = ((RJCActivity) activity);
        CustomLogHandler.printDebuglog(TAG, "=================onAttach is called================");
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater p_inflater, ViewGroup p_container, Bundle p_savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return p_inflater.inflate(R.layout.rjc_fragment_layout, p_container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the visible date, time and location text and the pending photo state.
        // initializeView reads the bundle back with the same keys.
        super.onSaveInstanceState(outState);
        outState.putString("m_tvTimeValue", m_tvTimeValue.getText().toString());
        outState.putString("m_tvDateValue", m_tvDateValue.getText().toString());
        outState.putString("m_tvLocation", m_tvLocation.getText().toString());
        outState.putInt("m_photoFor", m_photoFor);
        outState.putString("m_capturedImagePath", m_capturedImagePath);
        outState.putString("mBeforePhotoPath", mBeforePhotoPath);
        outState.putStringArrayList("mCapturedImages", mCapturedImages);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // The edit flag and value objects are read first because initializeView, the option
            // builders and setValues all depend on them.
            mIsEdit = m_RJCActivity.isEdit();
            mImageLoader = ImageLoader.getInstance();
            mInflater = getActivity().getLayoutInflater();
            m_uploadVo = m_RJCActivity.getUploadVo();
            mRjcVo = m_RJCActivity.getRJCVo();

            // Must run before initializeView, which already displays the signature image with
            // mDisplayImageOptions.
            setupImageLoadingConfiguration();

            initializeView(getView(), savedInstanceState);

            if (mIsEdit) {
                if (m_uploadVo != null && m_uploadVo.getRejection() != null && m_uploadVo.getRejection().length() > 0) {
                }
            }
            // Each option builder sets m_selectedIndex and the bind call applies it at once, so
            // each builder must stay paired with its own bind and in this order.
            bindCommonSpinnerAdapter(mspReasonOfRejection, getReasonOfRejectionData());
            bindCommonSpinnerAdapter(mspWasRejectionJustified, getRejections());

            CustomLogHandler.printDebuglog(TAG, "===is Edit=====" + mIsEdit);
            // Runs after initializeView. In edit mode it re-reads the photo paths from UploadVo,
            // so those values win over any restored state.
            setValues();
            if (mIsEdit) {
                // Disabling happens last so the values filled above are still shown, only
                // read-only.
                disableAllControls();
            }
        } catch (Throwable p_e) {
            // Any failure during setup is only logged. The fragment keeps whatever views were
            // bound before the failure.
            CustomLogHandler.printErrorlog(p_e);
        }
    }

    /**
     * This method creates configuration for image loading for caching, displaying image etc.
     */
    private void setupImageLoadingConfiguration() {

        // The same placeholder drawable is used while loading, for an empty URI and on failure.
        // Images are cached in memory and on disk, EXIF orientation is applied, and images are
        // scaled exactly to the view in ARGB_8888.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_not_available)//
                .showImageForEmptyUri(R.drawable.image_not_available)//
                .showImageOnFail(R.drawable.image_not_available)//
                .cacheInMemory(true)//
                .cacheOnDisk(true)//
                .considerExifParams(true)//
                .imageScaleType(ImageScaleType.EXACTLY)//
                .bitmapConfig(Bitmap.Config.ARGB_8888)//
                .build();
    }

    private String getUILFilePath(String pFilePath) {
        if (pFilePath == null || pFilePath.length() <= 0) {
            pFilePath = "";
        } else {
            if (!pFilePath.contains("http")) {
                pFilePath = ImageDownloader.Scheme.FILE.wrap(pFilePath);
            }
        }
        return pFilePath;
    }

    /**
     * Common method to bind spinner adapter.
     *
     * @param p_spinner
     * @param p_values
     */
    private void bindCommonSpinnerAdapter(final Spinner p_spinner, ArrayList<String> p_values) {
        // The anonymous adapter subclass applies the Gujarati value font to both the closed
        // spinner row and each dropdown row, since both are created by the base adapter.
        m_arrayAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_row_layout, p_values) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView m_textView = (TextView) super.getView(position, convertView, parent);
                CommonUtil.applyGujaratiFontForValue(m_textView, getActivity());
                return m_textView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView m_textView = (TextView) super.getDropDownView(position, convertView, parent);
                CommonUtil.applyGujaratiFontForValue(m_textView, getActivity());
                return m_textView;
            }
        };
        p_spinner.setAdapter(m_arrayAdapter);
        // Applies the index computed by the option builder called just before this bind.
        p_spinner.setSelection(m_selectedIndex);
    }

    private void initializeView(View p_view, Bundle savedInstanceState) {
        m_svScrollView = (ScrollView) p_view.findViewById(R.id.complain_svScrollView);
        // The scroll view takes focus ahead of its children and requests focus on touch. Returning
        // false lets the touch continue, so scrolling still works.
        m_svScrollView.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
        m_svScrollView.setFocusable(true);
        m_svScrollView.setFocusableInTouchMode(true);

        m_svScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });

        mtvDepartmentKey = (TextView) p_view.findViewById(R.id.complain_tvDepartmentKey);
        mtvDepartmentValue = (TextView) p_view.findViewById(R.id.complain_tvDepartmentValue);
        mtvGrievanceNumberKey = (TextView) p_view.findViewById(R.id.complain_tvGrievanceNumberKey);
        mtvGrievanceNumberValue = (TextView) p_view.findViewById(R.id.complain_tvGrievanceNumberValue);
        mtvComplainantNameKey = (TextView) p_view.findViewById(R.id.complain_tvComplainantNameKey);
        mtvComplainantNameValue = (TextView) p_view.findViewById(R.id.complain_tvComplainantNameValue);
        mtvGrievanceDetailKey = (TextView) p_view.findViewById(R.id.complain_tvGrievanceDetailKey);
        mtvGrievanceDetailValue = (TextView) p_view.findViewById(R.id.complain_tvGrievanceDetailValue);
        mtvReasonOfRejection = (TextView) p_view.findViewById(R.id.complain_tvReasonOfRejection);
        mspReasonOfRejection = (Spinner) p_view.findViewById(R.id.complain_spReasonOfRejection);
        mtvWasRejectionJustified = (TextView) p_view.findViewById(R.id.complain_tvWasRejectionJustified);
        mspWasRejectionJustified = (Spinner) p_view.findViewById(R.id.complain_spWasRejectionJustified);

        mtvMobileNumberOfComplainantKey = (TextView) p_view.findViewById(R.id.complain_tvMobileNumberOfComplainantKey);
        mtvMobileNumberOfComplainantValue = (TextView) p_view.findViewById(R.id.complain_tvMobileNumberOfComplainantValue);

        mtvActionTakenByDepartmentKey = (TextView) p_view.findViewById(R.id.complain_tvActionTakenByDepartmentKey);
        mtvActionTakenByDepartmentValue = (TextView) p_view.findViewById(R.id.complain_tvActionTakenByDepartmentValue);


        m_tvDateTime = (TextView) p_view.findViewById(R.id.complain_tvHeaderDateTime);
        m_tvDateValue = (TextView) p_view.findViewById(R.id.complain_tvDate);
        m_tvTimeValue = (TextView) p_view.findViewById(R.id.complain_tvTime);
        m_tvBeforePhoto = (TextView) p_view.findViewById(R.id.complain_tvSignaturePhoto);
        m_ivBeforePhoto = (ImageView) p_view.findViewById(R.id.complain_ivSignaturePhoto);
        m_btnFetchLocation = (Button) p_view.findViewById(R.id.complain_btnFetchLocation);
        m_tvLocation = (TextView) p_view.findViewById(R.id.complain_tvLocation);
        m_prgLocationProgress = (ProgressBar) p_view.findViewById(R.id.complain_prgLocationProgress);
        m_tvResolvePhoto = (TextView) p_view.findViewById(R.id.complain_tvResolvePhoto);
        m_ivResolvePhoto = (ImageView) p_view.findViewById(R.id.complain_ivResolvePhoto);
        mchglCustomGallery = (CustomHorizontaGallerylLayout) p_view.findViewById(R.id.complain_chglCustomGallery);
        mllRelatedToMeContainer = (LinearLayout) p_view.findViewById(R.id.complain_llNotRelatedToMeContainer);
        mcbNotRelatedToMe = (CheckBox) p_view.findViewById(R.id.complain_cbNotRelatedToMe);
        mcbNotIncludedInDeptPlan = (CheckBox) p_view.findViewById(R.id.complain_cbNotIncludedInDept);

        mllBottomContainer = (LinearLayout) p_view.findViewById(R.id.complain_llBottomContainer);

        m_btnSend = (Button) p_view.findViewById(R.id.complain_btnSend);
        m_btnSave = (Button) p_view.findViewById(R.id.complain_btnSave);

        applyGujaratiFont();

        // Starts visible. The listener hides the container while "not related to me" is checked.
        // setValues sets this checkbox later, after the listener is attached, so in edit mode a
        // stored 1 hides it too.
        mllRelatedToMeContainer.setVisibility(View.VISIBLE);
        mcbNotRelatedToMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    mllRelatedToMeContainer.setVisibility(View.GONE);
                } else {
                    mllRelatedToMeContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        // In edit mode a tap only opens the stored signature full screen, and only when it has a
        // path. Otherwise it marks the flow as BEFORE_PHOTO and asks where the image comes from.
        m_ivBeforePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mIsEdit) {
                    if (m_uploadVo != null && m_uploadVo.getSignaturePath() != null && m_uploadVo.getSignaturePath().length() > 0) {
                        openImage(m_uploadVo.getSignaturePath());
                    }
                } else {
                    m_photoFor = Constants.BEFORE_PHOTO;
                    onPhotoSelection();
                }
            }
        });

        // Offers to save the signature to the download folder only when one is set. A confirmed
        // save arrives in onPositiveButtonClicked as CONFIRM_SIGNATURE_SAVE.
        m_ivBeforePhoto.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (mBeforePhotoPath != null && mBeforePhotoPath.length() > 0) {
                    showConfirmationDialog(Constants.CONFIRM_SIGNATURE_SAVE, getString(R.string.confirm_save));
                }
                return false;
            }
        });

        m_ivResolvePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resolve photo always comes from the camera. FIRST_PHOTO makes
                // onActivityResult append the result to the gallery instead of the signature.
                m_photoFor = Constants.FIRST_PHOTO;
                captureImage();
            }
        });

        m_btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity performs the upload and collects the form through this fragment's
                // getters.
                m_RJCActivity.syncFormOnServer();
            }
        });

        m_btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_RJCActivity.saveRecordInDatabase();
            }
        });

        // With GPS off, a yes/no dialog tagged SHOW_GPS_DISABLED_DIALOG appears, and its positive
        // button opens location settings. With GPS on, it shows progress, starts a new
        // UserLocation and disables the button until onLocationUpdated enables it again.
        m_btnFetchLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!UserLocation.isGPSEnabled(getActivity())) {
                    DialogActivity.showYesNoDialog(RJCFragment.this, getActivity(),
                            getString(R.string.msg_gps_disabled), true, Constants.SHOW_GPS_DISABLED_DIALOG);
                } else {
                    m_prgLocationProgress.setVisibility(View.VISIBLE);
                    m_userLocation = new UserLocation(getActivity(), RJCFragment.this);
                    m_userLocation.init();
                    m_btnFetchLocation.setEnabled(false);
                }
            }
        });

        // After recreation the form state comes back from the bundle with the keys written in
        // onSaveInstanceState. On a first start, edit mode loads the stored signature and the
        // comma-separated document paths, and a new record gets an empty list.
        if (savedInstanceState != null) {
            m_tvTimeValue.setText(savedInstanceState.getString("m_tvTimeValue"));
            m_tvDateValue.setText(savedInstanceState.getString("m_tvDateValue"));
            m_tvLocation.setText(savedInstanceState.getString("m_tvLocation"));
            m_photoFor = savedInstanceState.getInt("m_photoFor");
            m_capturedImagePath = savedInstanceState.getString("m_capturedImagePath");
            mBeforePhotoPath = savedInstanceState.getString("mBeforePhotoPath");
            mCapturedImages = savedInstanceState.getStringArrayList("mCapturedImages");
        } else {
            if (m_RJCActivity.isEdit() && m_uploadVo != null) {
                mBeforePhotoPath = m_uploadVo.getSignaturePath();
                mCapturedImages = CommonUtil.getArrayListFromDelimeterSeparatedString(m_uploadVo.getVerificationDocumentPaths(), ",");
            } else {
                mCapturedImages = new ArrayList<String>();
            }
        }

        CustomLogHandler.printDebuglog(TAG, "====InitViews======");
        // Shows the signature, or the placeholder when the path is null or empty.
        mImageLoader.displayImage(getUILFilePath(mBeforePhotoPath), m_ivBeforePhoto, mDisplayImageOptions);

        // For a new record the gallery is rebuilt from mCapturedImages, so restored photos appear
        // again. In edit mode setValues fills the gallery.
        if (mchglCustomGallery != null) {
            if (m_RJCActivity.isEdit()) {
            } else {
                for (int i = 0; i < mCapturedImages.size(); i++) {
                    mchglCustomGallery.add(getUILFilePath(mCapturedImages.get(i)), this);
                }
            }
        }
    }

    /**
     * The item index selects the source: 0 opens ImageViewActivity and 1 opens the camera, so the
     * order must match R.array.pick_signature_from_array.
     */
    public void onPhotoSelection() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_pick_signature_from)
                .setItems(R.array.pick_signature_from_array,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    startImageViewActivity();
                                } else if (which == 1) {
                                    captureImage();
                                }
                            }
                        });
        builder.create().show();
    }

    public void startImageViewActivity() {
        // Reserves a fresh .png file and records its path and Uri. The path goes out as the
        // IMAGE_PATH extra, and on RESULT_OK this same recorded path becomes the signature.
        final File m_imageFile = FileIO
                .getFile(".png",
                        Constants.FILE_TYPE_IMAGE);
        m_capturedImagePath = m_imageFile.getAbsolutePath();
        m_capturedImageUri = Uri.fromFile(m_imageFile);
        Intent m_intent = new Intent(getActivity(), ImageViewActivity.class);
        m_intent.putExtra(Constants.IMAGE_PATH, m_capturedImagePath);
        startActivityForResult(m_intent, Constants.START_IMAGE_VIEW_ACTIVITY);
    }

    public void selectImageFromGallery() {
        // Starts the media picker. onActivityResult's gallery branch copies the chosen image into
        // a file owned by this app.
        Intent m_intent = new Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(m_intent, Constants.START_GALLERY_FOR_IMAGE_ACTIVITY);
    }

    private void captureImage() {
        // Reserves the output file before the camera starts. The camera result carries no path, so
        // onActivityResult finds the picture through m_capturedImagePath.
        final File m_imageFile = FileIO
                .getFile(".png",
                        Constants.FILE_TYPE_IMAGE);
        m_capturedImagePath = m_imageFile.getAbsolutePath();
        m_capturedImageUri = Uri.fromFile(m_imageFile);
        final Intent m_camera = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        m_camera.putExtra(MediaStore.EXTRA_OUTPUT,
                m_capturedImageUri);
        startActivityForResult(m_camera, Constants.START_CAMERA_CAPTURE_ACTIVITY);
    }

    /**
     * This method opens image in full screen mode
     *
     * @param pFilePath image file path or URL
     */
    private void openImage(String pFilePath) {
        // Passes the local path or URL under the "FullImagePath" extra.
        Intent mIntent = new Intent(getActivity(), ShowFullImageActivity.class);
        mIntent.putExtra("FullImagePath", pFilePath);
        startActivity(mIntent);
    }

    /**
     * Clears location and photo state, enables the fetch button again and restores the date and
     * time prompts, which getDate and getTime treat as empty. mBeforePhotoPath is null, so the
     * placeholder is shown. The gallery and mCapturedImages are left as they are.
     */
    public void resetAllConstrols() {
        m_btnFetchLocation.setEnabled(true);
        m_tvLocation.setText("");
        m_capturedImageUri = null;
        m_photoFor = -1;
        m_capturedImagePath = null;
        mBeforePhotoPath = null;
        m_tvDateValue.setText(getString(R.string.select_date));
        m_tvTimeValue.setText(getString(R.string.select_time));
        mImageLoader.displayImage(getUILFilePath(mBeforePhotoPath), m_ivBeforePhoto, mDisplayImageOptions);
    }

    private void applyGujaratiFont() {
        // Label views get the key font and data views get the value font. Buttons and checkboxes
        // use the key font.
        CommonUtil.applyGujaratiFontForKey(mtvDepartmentKey, getActivity());
        CommonUtil.applyGujaratiFontForValue(mtvDepartmentValue, getActivity());
        CommonUtil.applyGujaratiFontForKey(mtvGrievanceNumberKey, getActivity());
        CommonUtil.applyGujaratiFontForValue(mtvGrievanceNumberValue, getActivity());
        CommonUtil.applyGujaratiFontForKey(mtvComplainantNameKey, getActivity());
        CommonUtil.applyGujaratiFontForValue(mtvComplainantNameValue, getActivity());
        CommonUtil.applyGujaratiFontForKey(mtvGrievanceDetailKey, getActivity());
        CommonUtil.applyGujaratiFontForValue(mtvGrievanceDetailValue, getActivity());
        CommonUtil.applyGujaratiFontForKey(mtvReasonOfRejection, getActivity());
        CommonUtil.applyGujaratiFontForKey(mtvWasRejectionJustified, getActivity());
        CommonUtil.applyGujaratiFontForKey(mtvMobileNumberOfComplainantKey, getActivity());
        CommonUtil.applyGujaratiFontForValue(mtvMobileNumberOfComplainantValue, getActivity());
        CommonUtil.applyGujaratiFontForKey(mtvActionTakenByDepartmentKey, getActivity());
        CommonUtil.applyGujaratiFontForValue(mtvActionTakenByDepartmentValue, getActivity());

        CommonUtil.applyGujaratiFontForKey(m_tvDateTime, getActivity());
        CommonUtil.applyGujaratiFontForValue(m_tvDateValue, getActivity());
        CommonUtil.applyGujaratiFontForValue(m_tvTimeValue, getActivity());
        CommonUtil.applyGujaratiFontForKey(m_tvBeforePhoto, getActivity());
        CommonUtil.applyGujaratiFontForKey(m_tvResolvePhoto, getActivity());
        CommonUtil.applyGujaratiFontForKey(m_btnFetchLocation, getActivity());
        CommonUtil.applyGujaratiFontForKey(m_btnSend, getActivity());
        CommonUtil.applyGujaratiFontForKey(m_btnSave, getActivity());
        CommonUtil.applyGujaratiFontForKey(mcbNotRelatedToMe, getActivity());
        CommonUtil.applyGujaratiFontForKey(mcbNotIncludedInDeptPlan, getActivity());
        CommonUtil.applyGujaratiFontForValue(m_tvLocation, getActivity());
    }

    /**
     * In edit mode every field, both photo sets, date, time and both checkboxes come from
     * UploadVo, where 1 means checked, and the resolve-photo view is hidden and disabled. For a
     * new record it stamps the current date and time and copies the read-only fields from RJCVo.
     */
    private void setValues() {
        if (m_RJCActivity.isEdit()) {
            if (m_uploadVo != null) {
                mtvDepartmentValue.setText(m_uploadVo.getDepartment());
                mtvGrievanceNumberValue.setText(m_uploadVo.getGrievanceNumber());
                mtvComplainantNameValue.setText(m_uploadVo.getComplainantName());
                mtvGrievanceDetailValue.setText(m_uploadVo.getGrievanceDetail());
                m_tvLocation.setText(m_uploadVo.getGPSLocation());
                mtvActionTakenByDepartmentValue.setText(m_uploadVo.getActionByDept());
                mtvMobileNumberOfComplainantValue.setText(m_uploadVo.getMobileNumberOfComplainant());

                mBeforePhotoPath = m_uploadVo.getSignaturePath();
                // The stored paths are one comma-separated string. getVerificationDocumentPaths
                // joins with the same delimiter, so a saved record reads back in the same order.
                mCapturedImages = CommonUtil.getArrayListFromDelimeterSeparatedString(m_uploadVo.getVerificationDocumentPaths(), ",");
                mImageLoader.displayImage(getUILFilePath(mBeforePhotoPath), m_ivBeforePhoto, mDisplayImageOptions);

                m_tvDateValue.setText(m_uploadVo.getDate());
                m_tvTimeValue.setText(m_uploadVo.getTime());

                for (int i = 0; i < mCapturedImages.size(); i++) {
                    mchglCustomGallery.add(getUILFilePath(mCapturedImages.get(i)), this);
                }
                m_ivResolvePhoto.setVisibility(View.GONE);
                m_ivResolvePhoto.setEnabled(false);
                mcbNotRelatedToMe.setChecked(m_uploadVo.getNotRelatedToMe() == 1 ? true : false);
                mcbNotIncludedInDeptPlan.setChecked(m_uploadVo.getNotIncludedInDeptPlan() == 1 ? true : false);
            }
        } else {
            // Both strings come from the same clock source, formatted with the shared Constants
            // patterns. This branch needs mRjcVo to be non-null, unlike the edit branch, which
            // checks.
            String date = Constants.DATE_FORMAT_DD_MM_YYYY.format(System.currentTimeMillis());
            String time = Constants.TIME_FORMAT_HH_MM_AM_PM.format(System.currentTimeMillis());
            m_tvDateValue.setText(date);
            m_tvTimeValue.setText(time);
            mtvDepartmentValue.setText(mRjcVo.getDepartment());
            mtvGrievanceNumberValue.setText(mRjcVo.getGrievanceNumber());
            mtvComplainantNameValue.setText(mRjcVo.getComplainantName());
            mtvGrievanceDetailValue.setText(mRjcVo.getGrievanceDetail());
            mtvMobileNumberOfComplainantValue.setText(mRjcVo.getMobileNumberOfComplainant());
            mtvActionTakenByDepartmentValue.setText(mRjcVo.getActionTakenByDepartment());
        }
    }

    /**
     * This method disable all controls in case of edit mode.
     */
    private void disableAllControls() {
        // Also hides the bottom container, so the send and save buttons are both disabled and out
        // of view.
        if (mIsEdit) {
            m_tvLocation.setEnabled(false);
            m_btnFetchLocation.setEnabled(false);
            m_ivResolvePhoto.setEnabled(false);
            mspReasonOfRejection.setEnabled(false);
            mspWasRejectionJustified.setEnabled(false);
            mcbNotRelatedToMe.setEnabled(false);
            mcbNotIncludedInDeptPlan.setEnabled(false);
            m_btnFetchLocation.setEnabled(false);
            m_btnSave.setEnabled(false);
            m_btnSend.setEnabled(false);
            mllBottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * This method returns options for Yes/No dropdown
     *
     * @param p_selectedValue pre selected value to be set
     * @return ArrayList<String> yes/no options
     */
    private ArrayList<String> getYesNos(String p_selectedValue) {
        // A null value is treated as "", so indexOf gives -1 unless R.array.yes_no contains an
        // empty entry. If "Yes" is the first entry, passing "Yes" sets m_selectedIndex to 0.
        p_selectedValue = p_selectedValue == null ? "" : p_selectedValue;
        m_selectedIndex = -1;
        ArrayList<String> m_values = new ArrayList<String>(Arrays.asList(getResources()
                .getStringArray(R.array.yes_no)));
        m_selectedIndex = m_values.indexOf(p_selectedValue);
        return m_values;
    }

    /**
     * This method returns rejection options
     */
    private ArrayList<String> getRejections() {
        // The preselection comes from UploadVo in edit mode and from RJCVo otherwise. A missing,
        // empty or unmatched value leaves m_selectedIndex at -1.
        m_selectedIndex = -1;
        ArrayList<String> m_values = new ArrayList<String>(Arrays.asList(getResources()
                .getStringArray(R.array.rejection_array)));
        if (m_RJCActivity.isEdit()) {
            if (m_uploadVo != null) {
                if (m_uploadVo.getRejection() != null && m_uploadVo.getRejection().length() > 0) {
                    m_selectedIndex = m_values.indexOf(m_uploadVo.getRejection());
                }
            }
        } else {
            if (mRjcVo != null) {
                if (mRjcVo.getRejection() != null && mRjcVo.getRejection().length() > 0) {
                    m_selectedIndex = m_values.indexOf(mRjcVo.getRejection());
                }
            }
        }
        return m_values;
    }

    /**
     * This method returns reason for rejection options
     */
    private ArrayList<String> getReasonOfRejectionData() {
        // Same selection rule as getRejections, applied to the reason-of-rejection array and the
        // reason fields of both value objects.
        m_selectedIndex = -1;
        ArrayList<String> m_values = new ArrayList<String>(Arrays.asList(getResources()
                .getStringArray(R.array.reason_of_rejection_array)));
        if (m_RJCActivity.isEdit()) {
            if (m_uploadVo != null) {
                if (m_uploadVo.getReasonForRejection() != null && m_uploadVo.getReasonForRejection().length() > 0) {
                    m_selectedIndex = m_values.indexOf(m_uploadVo.getReasonForRejection());
                }
            }
        } else {
            if (mRjcVo != null) {
                if (mRjcVo.getReasonForRejection() != null && mRjcVo.getReasonForRejection().length() > 0) {
                    m_selectedIndex = m_values.indexOf(mRjcVo.getReasonForRejection());
                }
            }
        }
        return m_values;
    }

    @Override
    public void onDateSelected(String pSelectedDate, TextView pTextView, int p_dateTypeAllowed, int pRequestCode) {
    }

    @Override
    public void onTimeSelected(String pSelectedTime, TextView pTextView, int pRequestCode) {
    }

    /**
     * This method shows full sized image
     */
    private void showFullImage(String imagePathOrUrl) {
        // Passes the local path or URL to the full-screen viewer under the "FullImagePath" extra.
        Intent mIntent = new Intent(getActivity(), ShowFullImageActivity.class);
        mIntent.putExtra("FullImagePath", imagePathOrUrl);
        startActivity(mIntent);
    }

    @Override
    public void onGalleryItemClickListener(int pIndex) {
        // In edit mode a tap opens the photo at that index. For a new record the index is
        // remembered and deletion is confirmed through onPositiveButtonClicked.
        if (m_RJCActivity.isEdit())
            showFullImage(mCapturedImages.get(pIndex));
        else {
            mSelectedGalleryIndex = pIndex;
            showConfirmationDialog(Constants.CONFIRM_DELETE, getString(R.string.confirm_delete));
        }
    }

    @Override
    public void onGalleryItemLongClickListener(int pIndex, View view) {
        // Remembers the index so a confirmed CONFIRM_GALLERY_SAVE copies that photo to the
        // download folder.
        mSelectedGalleryIndex = pIndex;
        showSaveConfirmationDialog(Constants.CONFIRM_GALLERY_SAVE, getString(R.string.confirm_save));
    }
    @Override
    public void onDestroy() {
        // Stops location updates when a fetch was started and has not already been stopped by
        // onLocationUpdated.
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
     * This method shows confirmation dialog
     *
     * @param pAction  - Equals to request code
     * @param pMessage - message to be displayed in confirmation dialog
     */
    public void showConfirmationDialog(int pAction, String pMessage) {
        // pAction comes back as requestCode in the onPositiveButtonClicked callback.
        DialogActivity.showYesNoDialog(RJCFragment.this, getActivity(),
                pMessage, true, pAction);
    }

    /**
     * This method shows confirmation dialog
     *
     * @param pAction  - Equals to request code
     * @param pMessage - message to be displayed in confirmation dialog
     */
    public void showSaveConfirmationDialog(int pAction, String pMessage) {
        // Same dialog as showConfirmationDialog. pAction selects the save branch in
        // onPositiveButtonClicked.
        DialogActivity.showYesNoDialog(RJCFragment.this, getActivity(),
                pMessage, true, pAction);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are processed. Cancelled or failed flows still reach the reset of
        // m_photoFor below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.START_IMAGE_VIEW_ACTIVITY) {
                try {
                    // Only checks that the extra is present. The signature takes the path reserved
                    // in startImageViewActivity, not the extra's value.
                    if (data.getStringExtra(Constants.IMAGE_PATH) != null) {
                        if (m_photoFor == Constants.BEFORE_PHOTO) {
                            mBeforePhotoPath = m_capturedImagePath;
                        }
                        mImageLoader.displayImage(getUILFilePath(mBeforePhotoPath), m_ivBeforePhoto, mDisplayImageOptions);
                        CustomLogHandler.printDebuglog(TAG, "====image captured path=====" + m_capturedImagePath);
                        CustomLogHandler.printDebuglog(TAG, "====m_photoFor=====" + m_photoFor);
                    }
                } catch (Exception p_e) {
                    CustomLogHandler.printErrorlog(p_e);
                }
            } else if (requestCode == Constants.START_CAMERA_CAPTURE_ACTIVITY) {
                try {
                    // Decodes the camera file and rewrites it in place as PNG. BEFORE_PHOTO makes
                    // it the signature. FIRST_PHOTO appends it to the gallery and to
                    // mCapturedImages together, keeping the indexes aligned.
                    if (m_capturedImagePath != null) {
                        File m_file = new File(m_capturedImagePath);
                        Bitmap m_decompresFileBitmap = FileIO.decodeFile(m_file);
                        writeDrcompresFile(m_file, m_decompresFileBitmap);

                        if (m_photoFor == Constants.BEFORE_PHOTO) {
                            mBeforePhotoPath = m_capturedImagePath;
                        }

                        if (m_photoFor == Constants.FIRST_PHOTO) {
                            mchglCustomGallery.add(getUILFilePath(m_capturedImagePath), this);
                            mCapturedImages.add(m_capturedImagePath);
                        }
                        mImageLoader.displayImage(getUILFilePath(mBeforePhotoPath), m_ivBeforePhoto, mDisplayImageOptions);

                        CustomLogHandler.printDebuglog(TAG, "====image captured path=====" + m_capturedImagePath);
                        CustomLogHandler.printDebuglog(TAG, "====m_photoFor=====" + m_photoFor);
                    }
                } catch (CustomException p_e) {
                    CustomLogHandler.printErrorlog(p_e);
                }
            } else if (requestCode == Constants.START_GALLERY_FOR_IMAGE_ACTIVITY) {
                try {
                    // Resolves the picked Uri to a file path, reserves a new app file with the
                    // same extension, decodes the source and writes it there as PNG. The copy's
                    // path then replaces m_capturedImagePath.
                    Uri m_selectedImage = data.getData();
                    if (m_selectedImage != null) {
                        m_capturedImagePath = FileIO.getPhysicalPathFromURI(m_selectedImage, getActivity());
                        CustomLogHandler.printDebuglog(TAG, "====Gallery Photo Path=====" + m_capturedImagePath);
                        File m_newFilePath = FileIO
                                .getFile(
                                        FileIO.getExtentionOfFile(m_capturedImagePath),
                                        Constants.FILE_TYPE_IMAGE);
                        CustomLogHandler.printDebuglog(TAG, "====Gallery m_newFilePath=====" + m_newFilePath);
                        Bitmap m_decompresFileBitmap = FileIO.decodeFile(new File(m_capturedImagePath));
                        writeDrcompresFile(m_newFilePath, m_decompresFileBitmap);
                        m_capturedImagePath = m_newFilePath.getAbsolutePath();
                        CustomLogHandler.printDebuglog(TAG, "====Gallery Copied File Path=====" + m_capturedImagePath);
                        if (m_photoFor == Constants.BEFORE_PHOTO) {
                            mBeforePhotoPath = m_capturedImagePath;
                        }
                        mImageLoader.displayImage(getUILFilePath(mBeforePhotoPath), m_ivBeforePhoto, mDisplayImageOptions);
                    }
                } catch (CustomException p_e) {
                    // A CustomException from decoding or writing asks the user to pick another
                    // image and logs the error.
                    DialogActivity.showSimpleDialog(null, getActivity(), "Please select another image", Constants.ACTION_NO_ACTION);
                    CustomLogHandler.printErrorlog(p_e);
                }
            }
        }
        // Cleared after every result so a later result cannot reuse a slot from an earlier flow.
        m_photoFor = -1;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This method writes the decompressed bitmap to the given file as PNG
     *
     * @param p_file
     * @param p_bitmap
     * @throws CustomException when the bitmap is missing or the file cannot be written
     */
    private void writeDrcompresFile(File p_file, Bitmap p_bitmap) throws CustomException {
        // Creates the file when it is missing and writes only when it is writable. A file that
        // cannot be written returns without writing or throwing. PNG is lossless, so the quality
        // value 100 has no effect. A false return from compress, a null bitmap or an I/O failure
        // is logged and rethrown as CustomException, and the finally block closes any open stream.
        OutputStream os = null;
        try {
            if (!p_file.exists()) {
                p_file.createNewFile();
            }
            if (p_file.canWrite()) {
                os = new FileOutputStream(p_file);
                if (!p_bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                    throw new IOException("Could not write " + p_file);
                }
                os.close();
            }
        } catch (FileNotFoundException p_e) {
            CustomLogHandler.printErrorlog(p_e);
            throw new CustomException(TAG + " Error in writeDrcompresFile", p_e);
        } catch (Exception p_e) {
            CustomLogHandler.printErrorlog(p_e);
            throw new CustomException(TAG + " Error in writeDrcompresFile", p_e);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException p_e) {
                CustomLogHandler.printErrorlog(p_e);
            }
        }
    }

    @Override
    public void onLocationUpdated(String p_latitude, String p_longitude) {
        // Ignored while the activity is finishing. The result is stored as "latitude,longitude",
        // for example "23.02" and "72.57" give "23.02,72.57". A null latitude becomes the text
        // "null". The listeners are stopped so each button press records one fix.
        if(!getActivity().isFinishing()){
            String m_latLong = new StringBuilder(String.valueOf(p_latitude)).append(",").append(p_longitude).toString();
            m_tvLocation.setText(m_latLong);
            m_btnFetchLocation.setEnabled(true);
            m_prgLocationProgress.setVisibility(View.GONE);
            if (m_userLocation != null) {
                m_userLocation.disableLocationListeners();
            }
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Dispatches on the request code given when the dialog was shown.
        if (requestCode == Constants.SHOW_GPS_DISABLED_DIALOG) {
            final Intent m_intent = new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            getActivity().startActivity(m_intent);
        } else if (requestCode == Constants.CONFIRM_DELETE) {
            // Removes the view and the path at the same index, so the gallery and mCapturedImages
            // stay aligned.
            mchglCustomGallery.removeViewAt(mSelectedGalleryIndex);
            mCapturedImages.remove(mSelectedGalleryIndex);
        } else if (requestCode == Constants.CONFIRM_GALLERY_SAVE) {
            String filePath = mCapturedImages.get(mSelectedGalleryIndex);
            // Copies the chosen verification photo to the download folder.
            FileIO.saveFileToDownloadFolder(getActivity(), filePath);
        } else if (requestCode == Constants.CONFIRM_SIGNATURE_SAVE) {
            if (mBeforePhotoPath != null && mBeforePhotoPath.length() > 0)
                FileIO.saveFileToDownloadFolder(getActivity(), mBeforePhotoPath);
        }
    }

    @Override
    public void onPositiveButtonClicked(String p_text) {

    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * Returns the record id from RJCVo, or "" when there is no RJCVo or the id is null or empty.
     */
    public String getCaseId() {
        return mRjcVo != null && (mRjcVo.getRJCId() != null && mRjcVo.getRJCId().length() > 0) ? mRjcVo.getRJCId() : "";
    }

    /**
     * Same rule as getCaseId, applied to the gram panchayat id.
     */
    public String getGramPanchayatID() {
        return mRjcVo != null && (mRjcVo.getGramPanchayatId() != null && mRjcVo.getGramPanchayatId().length() > 0) ? mRjcVo.getGramPanchayatId() : "";
    }

    /**
     * This method returns department
     */
    public String getDepartment() {
        // Read from the displayed text rather than the value object, returning "" when empty. The
        // other text getters follow the same rule.
        return mtvDepartmentValue.getText() != null && mtvDepartmentValue.getText().length() > 0 ? mtvDepartmentValue.getText().toString() : "";
    }

    /**
     * This method returns grievance number
     */
    public String getGrievanceNo() {
        return mtvGrievanceNumberValue.getText() != null && mtvGrievanceNumberValue.getText().length() > 0 ? mtvGrievanceNumberValue.getText().toString() : "";
    }

    /**
     * This method returns complainant name
     */
    public String getComplainantName() {
        return mtvComplainantNameValue.getText() != null && mtvComplainantNameValue.getText().length() > 0 ? mtvComplainantNameValue.getText().toString() : "";
    }

    /**
     * This method returns rjc detail
     */
    public String getDetail() {
        return mtvGrievanceDetailValue.getText() != null && mtvGrievanceDetailValue.getText().length() > 0 ? mtvGrievanceDetailValue.getText().toString() : "";
    }

    /**
     * This method returns ReasonOfRejection
     */
    public String getReasonOfRejection() {
        // Returns "" while "not related to me" is checked, when nothing is selected, or when the
        // selection is the please_select prompt, compared ignoring case.
        return mspReasonOfRejection.getSelectedItem() != null && !mcbNotRelatedToMe.isChecked() && mspReasonOfRejection.getSelectedItem().toString().length() > 0
                && !mspReasonOfRejection.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.please_select)) ? mspReasonOfRejection.getSelectedItem().toString() : "";
    }

    /**
     * This method returns getWasRejectionJustified
     */
    public String getWasRejectionJustified() {
        // Same rule as getReasonOfRejection, applied to the rejection-justified spinner.
        return mspWasRejectionJustified.getSelectedItem() != null && !mcbNotRelatedToMe.isChecked() && mspWasRejectionJustified.getSelectedItem().toString().length() > 0
                && !mspWasRejectionJustified.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.please_select)) ? mspWasRejectionJustified.getSelectedItem().toString() : "";
    }

    /**
     * This method returns mobilenumber
     */
    public String getMobileNO() {
        return mtvMobileNumberOfComplainantValue.getText() != null && mtvMobileNumberOfComplainantValue.getText().length() > 0 ? mtvMobileNumberOfComplainantValue.getText().toString() : "";
    }

    /**
     * This method returns beforeimage
     */
    public String getSignaturePath() {
        // Blank while "not related to me" is checked, so that choice drops the signature from the
        // upload.
        return mBeforePhotoPath != null && mBeforePhotoPath.length() > 0 && !mcbNotRelatedToMe.isChecked() ? mBeforePhotoPath : "";
    }

    /**
     * This method returns array of verification document paths as comma separated string
     */
    public String getVerificationDocumentPaths() {
        // Joins the paths with commas, the delimiter that edit mode splits on. Blank when the list
        // is empty or "not related to me" is checked.
        return mCapturedImages != null && mCapturedImages.size() > 0 && !mcbNotRelatedToMe.isChecked() ? CommonUtil.getDelimeterSeparatedStringFromArrayList(mCapturedImages, ",") : "";
    }

    /**
     * This method returns date
     */
    public String getDate() {
        // The select_date prompt text counts as empty, so a date left unpicked or cleared by
        // resetAllConstrols returns "".
        return m_tvDateValue != null && !mcbNotRelatedToMe.isChecked() && !m_tvDateValue.getText().toString().equalsIgnoreCase(getString(R.string.select_date))
                && m_tvDateValue.getText().toString().length() > 0 ? m_tvDateValue.getText().toString() : "";
    }

    /**
     * This method returns time
     */
    public String getTime() {
        // Same as getDate, with the select_time prompt counted as empty.
        return m_tvTimeValue != null && !mcbNotRelatedToMe.isChecked() && !m_tvTimeValue.getText().toString().equalsIgnoreCase(getString(R.string.select_time))
                && m_tvTimeValue.getText().toString().length() > 0 ? m_tvTimeValue.getText().toString() : "";
    }

    /**
     * This method returns action taken by department
     */
    public String getActionByDept() {
        return mtvActionTakenByDepartmentValue.getText() != null && mtvActionTakenByDepartmentValue.getText().length() > 0 ? mtvActionTakenByDepartmentValue.getText().toString() : "";
    }

    /**
     * This method returns gps location
     */
    public String getGPSLocation() {
        // Returns the "latitude,longitude" text, or "" when no fix is recorded or "not related to
        // me" is checked.
        return m_tvLocation.getText() != null && m_tvLocation.getText().toString().length() > 0 && !mcbNotRelatedToMe.isChecked() ? m_tvLocation.getText().toString() : "";
    }


    /**
     * This method returns not related to me value
     */
    public int getNotRelatedTMe() {
        // Encodes the checkbox as 1 or 0, the values setValues compares against when showing a
        // stored record.
        return mcbNotRelatedToMe != null && mcbNotRelatedToMe.isChecked() ? 1 : 0;
    }

    /**
     * This method returns not included in dept plan value
     */
    public int getNotIncludedInDeptPlan() {
        // Forced to 0 while "not related to me" is checked, even if this box itself is checked.
        return mcbNotIncludedInDeptPlan != null && mcbNotIncludedInDeptPlan.isChecked() && !mcbNotRelatedToMe.isChecked() ? 1 : 0;
    }

    public String getDateTime() {
        // The current moment in the combined date-time format, independent of the date and time
        // shown in the form.
        return Constants.DATE_FORMAT_DD_MM_YYYY_HH_MM_AM_PM.format(new Date()).toString();
    }
}
