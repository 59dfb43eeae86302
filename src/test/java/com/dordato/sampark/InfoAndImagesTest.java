/*
 * Runs with native graphics, so bitmaps written and decoded here hold real pixels. The info screen
 * is checked for its storage figures, for the cleanup of an image no report uses, for download and
 * for clearing sent reports. The signature pad is checked on save, clear, cancel and a save that
 * fails; the full-image view on a pinch zoom and a one-finger pan. png and saveReport build the
 * image files and upload rows the checks count.
 */
package com.dordato.sampark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dordato.sampark.activity.ImageViewActivity;
import com.dordato.sampark.activity.InfoActivity;
import com.dordato.sampark.activity.ShowFullImageActivity;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.customcontrols.SignatureView;
import com.dordato.sampark.customcontrols.TouchImageView;
import com.dordato.sampark.dao.GramPanchayatDao;
import com.dordato.sampark.dao.ReportsDao;
import com.dordato.sampark.dao.UploadDao;
import com.dordato.sampark.vo.UploadVo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Info's figures, download and clearing; the signature pad; the full image screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoAndImagesTest extends AppTestCase {

    /**
     * Writes a 40 by 30 solid blue PNG under IMAGES_DIRECTORY_PATH and returns its absolute path.
     * The blue lets the full-image test tell that this file, not some other drawable, was shown.
     * FileOutputStream throws if the directory does not exist.
     */
    private static String png(String name) throws Exception {
        File file = new File(Constants.IMAGES_DIRECTORY_PATH + name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Stores a relief upload (ReportType 1) with the given status; RECTest shows that saving a
     * form gives status 1 and sending it gives 2.
     */
    private static void saveReport(int status, String signature, String photos) throws Exception {
        UploadVo report = new UploadVo();
        report.setReportType(1);
        report.setUploadStatus(status);
        report.setSignaturePath(signature);
        report.setVerificationDocumentPaths(photos);
        new UploadDao().insertUploadData(report);
    }

    @Test
    public void infoShowsTheFiguresDownloadsAndClearsUploadedReports() throws Exception {
        storeUser();
        // Two reports, one per status, each own a signature image; unused.png belongs to no
        // report. The expected figures follow: 2 images and 2 reports, with 1 clearable of each
        // (the sent report and its image).
        saveReport(1, png("saved_sign.png"), "");
        saveReport(2, png("sent_sign.png"), "");
        String unused = png("unused.png");
        // The service must be listening before the download button is pressed.
        startService();

        InfoActivity info = launch(InfoActivity.class, new Intent());
        assertEquals("officer1", ((TextView) info.findViewById(R.id.ia_tvMobileNumberValue)).getText().toString());
        assertEquals("1.0", ((TextView) info.findViewById(R.id.ia_tvAppVersionValue)).getText().toString());
        String figures = ((TextView) info.findViewById(R.id.ia_tvMemoryInfoValues)).getText().toString();
        assertTrue(figures, figures.startsWith("Images: 2\nClearable images: 1\nReports: 2\nClearable reports: 1\n"));
        // The unreferenced image is removed after the screen opens, so the test polls for it; the
        // saved report's signature must survive.
        waitFor(() -> !new File(unused).exists());
        assertTrue(new File(Constants.IMAGES_DIRECTORY_PATH + "saved_sign.png").exists());

        info.findViewById(R.id.ia_btnDownloadForm).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && messageOf(ShadowAlertDialog.getLatestAlertDialog()).startsWith("Downloaded"));
        // The download must store three panchayats and activate reports 1 and 2.
        assertEquals(3, new GramPanchayatDao().getGramPanchayatData(null, null, null, null, null, null).size());
        assertTrue(new ReportsDao().reportIsActive(1) && new ReportsDao().reportIsActive(2));

        // Clearing drops the sent report, leaving 1 report and none clearable; pressing back then
        // must return RESULT_OK.
        info.findViewById(R.id.ia_btnClearMemory).performClick();
        assertEquals(1, new UploadDao().getTotalReports());
        assertEquals(0, new UploadDao().getClearableReports());
        info.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void signaturePadSavesTheDrawingWhereItWasAskedClearWipesItAndCancelOrAFailedSaveReturnsNothing() throws Exception {
        String path = Constants.IMAGES_DIRECTORY_PATH + "signature.png";
        Intent intent = new Intent().putExtra(Constants.IMAGE_PATH, path);
        ImageViewActivity pad = launch(ImageViewActivity.class, intent);
        // The stroke runs along y = 10 from x = 10 to 110. In the saved PNG, (60, 10) lies on the
        // stroke and must have some alpha, while (60, 100) is untouched and must be fully
        // transparent.
        sign((SignatureView) pad.findViewById(R.id.iv_ivImage));

        shadowOf(pad).clickMenuItem(R.id.menu_item_save);
        assertTrue(pad.isFinishing());
        ShadowActivity shadow = shadowOf(pad);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(path, shadow.getResultIntent().getStringExtra(Constants.IMAGE_PATH));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertNotEquals(0, Color.alpha(saved.getPixel(60, 10)));
        assertEquals(0, Color.alpha(saved.getPixel(60, 100)));

        // clearing the pad takes the signature off and leaves the pad its background colour
        SignatureView cleared = (SignatureView) launch(ImageViewActivity.class, intent).findViewById(R.id.iv_ivImage);
        sign(cleared);
        cleared.clearSig();
        // clearSig leaves both the stroke point and the untouched point white in the view's image.
        assertEquals(Color.WHITE, cleared.getImage().getPixel(60, 10));
        assertEquals(Color.WHITE, cleared.getImage().getPixel(60, 100));

        ImageViewActivity cancelled = launch(ImageViewActivity.class,
                new Intent().putExtra(Constants.IMAGE_PATH, Constants.IMAGES_DIRECTORY_PATH + "none.png"));
        // Cancel must write no file and return RESULT_CANCELED with no result intent.
        shadowOf(cancelled).clickMenuItem(R.id.menu_item_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertFalse(new File(Constants.IMAGES_DIRECTORY_PATH + "none.png").exists());
        assertNull(shadowOf(cancelled).getResultIntent());

        // The parent folder "missing" is never created, so the save cannot write and the pad must
        // still answer RESULT_CANCELED.
        ImageViewActivity unwritable = launch(ImageViewActivity.class,
                new Intent().putExtra(Constants.IMAGE_PATH, Constants.IMAGES_DIRECTORY_PATH + "missing/signature.png"));
        shadowOf(unwritable).clickMenuItem(R.id.menu_item_save);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unwritable).getResultCode());
    }

    /** A stroke from (10, 10) to (110, 10). */
    private static void sign(SignatureView view) {
        // All four events share one down time and step 10 ms apart, with no meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 110, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 110, 10, 0));
    }

    @Test
    public void fullImageShowsTheFileTwoFingersZoomAndOnePans() throws Exception {
        String path = png("photo.png");
        ShowFullImageActivity screen = launch(ShowFullImageActivity.class,
                new Intent().putExtra(Constants.FULL_IMAGE_PATH, path));
        TouchImageView image = (TouchImageView) screen.findViewById(R.id.sif_ivTouchImageView);
        // The image may be set after launch, so the test polls until the drawable is a bitmap
        // whose corner is the file's blue.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == Color.BLUE);

        long t = SystemClock.uptimeMillis();
        // The first pointer keeps the default id 0 and the second gets id 1.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        image.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_DOWN, ids, 100, 1));
        // The second finger goes down as ACTION_POINTER_DOWN with pointer index 1 shifted into the
        // action's index bits.
        image.dispatchTouchEvent(pinch(t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, 100, 2));
        // The spread grows from 100 to 140, 180 and on to 300, three times the starting distance.
        // A scale above 1.5 leaves slack for how the view applies it.
        for (int i = 1; i <= 5; i++) {
            image.dispatchTouchEvent(pinch(t + 10 + 20 * i, MotionEvent.ACTION_MOVE, ids, 100 + 40 * i, 2));
        }
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        assertTrue("zoomed: " + values[Matrix.MSCALE_X], values[Matrix.MSCALE_X] > 1.5f);

        // A new single-finger gesture 200 ms later: moving 50 px along x must shift the
        // translation by 50, within 0.01.
        float x = values[Matrix.MTRANS_X];
        t += 200;
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
        image.getImageMatrix().getValues(values);
        assertEquals(x + 50, values[Matrix.MTRANS_X], 0.01f);
    }

    /** Two fingers on a horizontal line, spread apart from the centre (200, 200). */
    private static MotionEvent pinch(long time, int action, MotionEvent.PointerProperties[] ids, float spread, int fingers) {
        // The pointers sit at 200 ∓ spread/2 on y = 200; a spread of 100 gives x = 150 and 250.
        // With fingers = 1, only the first pair of coordinates is passed on.
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 200 - spread / 2;
        coords[0].y = 200;
        coords[1].x = 200 + spread / 2;
        coords[1].y = 200;
        return MotionEvent.obtain(time, time, action, fingers, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
