/*
 * Each test signs officer1 up and downloads against the stub service, then opens relief cases
 * through home tile 1 and fills, saves, sends, reopens, deletes or syncs them. uploads and
 * caseStored read back the relief upload rows and the downloaded case rows. Saving leaves an
 * upload at status 1 with the case still stored; sending or syncing sets status 2 and removes the
 * case.
 */
package com.dordato.sampark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordato.sampark.activity.HomeActivity;
import com.dordato.sampark.activity.RECActivity;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.dao.RECDao;
import com.dordato.sampark.dao.UploadDao;
import com.dordato.sampark.vo.UploadVo;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Relief cases: verify one on site, save or send it; the saved relief reports. */
public class RECTest extends AppTestCase {

    private static ArrayList<UploadVo> uploads() throws Exception {
        // Every upload row of ReportType 1, the relief reports.
        return new UploadDao().getUploadData(null, new String[] {"ReportType"}, new String[] {"1"}, null, null, null, "AND");
    }

    private static boolean caseStored(String id) throws Exception {
        // True while the downloaded relief case with this id is still in the REC table.
        return !new RECDao().getRECData(null, new String[] {"RECId"}, new String[] {id}, null, null, null, "AND").isEmpty();
    }

    /** Verifies the first relief case of the given gram panchayat in full and saves it. */
    private static void saveVerifiedCase(HomeActivity home, int panchayat) throws Exception {
        // Opens the given panchayat's first case, completes every field the form demands, and
        // saves. A form that finishes shows the save was accepted.
        Activity form = openFirstCase(openTile(home, 1, panchayat));
        fillReport(form);
        verifyOnSite(form);
        form.findViewById(R.id.complain_btnSave).performClick();
        assertTrue(form.isFinishing());
    }

    private static void fillReport(Activity form) {
        ((EditText) form.findViewById(R.id.complain_etVerificationReport)).setText("Hand pump works again.");
        ((Spinner) form.findViewById(R.id.complain_spReliefStatus)).setSelection(1);
    }

    @Test
    public void incompleteFormIsRefusedWithItsMissingFieldsAndCompleteOneIsSavedPending() throws Exception {
        Activity list = openTile(signUpAndDownload(), 1, 0);
        Activity form = openFirstCase(list);
        assertEquals("Kanti Shah", ((TextView) form.findViewById(R.id.complain_tvComplainantNameValue)).getText().toString());

        // Saving the empty form must list its four missing fields in this fixed order and store
        // nothing.
        form.findViewById(R.id.complain_btnSave).performClick();
        AlertDialog refused = waitForMessage();
        assertEquals("Please fill in the missing fields:\n\nVerification Report\nRelief Status\nVerification Photos"
                + "\nSignature of Complainant", messageOf(refused));
        press(refused, DialogInterface.BUTTON_POSITIVE);
        assertTrue(uploads().isEmpty());

        fillReport(form);
        verifyOnSite(form);
        // a long press on the add-photo image asks nothing
        form.findViewById(R.id.complain_ivResolvePhoto).performLongClick();
        // A dialog has already been shown and dismissed, so getLatestDialog is non-null. Finding
        // it not showing means the long press opened no new one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // a long press on a photo saves it to the Download folder
        ViewGroup gallery = (ViewGroup) form.findViewById(R.id.complain_chglCustomGallery);
        // The first gallery child is the photo verifyOnSite took. Confirming copies it into the
        // public Downloads folder under the same name, which is checked below.
        gallery.getChildAt(0).performLongClick();
        press(waitForMessage(), DialogInterface.BUTTON_POSITIVE);
        form.findViewById(R.id.complain_btnSave).performClick();

        UploadVo saved = uploads().get(0);
        assertEquals(1, uploads().size());
        // Status 1 marks the saved, unsent report. The GPS value is stored as "latitude,longitude"
        // from verifyOnSite's fix, giving "23.25,72.5".
        assertEquals(1, saved.getUploadStatus());
        assertEquals("5001", saved.getRECId());
        assertEquals("Hand pump works again.", saved.getVerificationReport());
        assertEquals("Relief given", saved.getReliefStatus());
        assertEquals("23.25,72.5", saved.getGPSLocation());
        assertTrue(new File(saved.getSignaturePath()).length() > 0);
        File photo = new File(saved.getVerificationDocumentPaths());
        assertTrue(photo.length() > 0);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), photo.getName()).exists());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }

    @Test
    public void sentFormIsUploadedAndItsCaseLeavesTheList() throws Exception {
        Activity list = openTile(signUpAndDownload(), 1, 0);
        Activity form = openFirstCase(list);
        fillReport(form);
        verifyOnSite(form);
        form.findViewById(R.id.complain_btnSend).performClick();

        AlertDialog sent = waitForMessage();
        // The two files are the signature and the one photo. The row is already marked sent (2)
        // and the case removed while the message shows. The form finishes only after OK is
        // pressed.
        assertEquals("The relief case 5001 is uploaded with 2 files.", messageOf(sent));
        assertFalse(form.isFinishing());
        assertEquals(2, uploads().get(0).getUploadStatus());
        assertFalse(caseStored("5001"));
        press(sent, DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());

        // Hands the form's result to the list as Android would. The list then shows no case, so
        // 5001 was the only relief case left for panchayat 0.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        assertEquals(0, ((ListView) list.findViewById(R.id.vcca_lvComplainRecords)).getAdapter().getCount());
    }

    @Test
    public void savedReportOpensReadOnlyAndDeletedOneIsGoneWithItsFiles() throws Exception {
        HomeActivity home = signUpAndDownload();
        saveVerifiedCase(home, 0);
        UploadVo saved = uploads().get(0);
        File signature = new File(saved.getSignaturePath());
        File photo = new File(saved.getVerificationDocumentPaths());
        assertTrue(signature.exists() && photo.exists());

        Activity reports = openTile(home, 3, 0);
        ListView records = (ListView) reports.findViewById(R.id.vjb_lvJanBhagidariRecords);
        // Tapping a saved report offers a list of actions: item 0 opens it read-only, with the
        // field disabled, the bottom buttons hidden and a photo tap opening the full image. Item 1
        // deletes it after a yes/no confirmation.
        records.performItemClick(null, 0, 0);
        shadowOf(waitForMessage()).clickOnItem(0);
        Activity edit = follow(reports);
        assertEquals("Hand pump works again.", ((EditText) edit.findViewById(R.id.complain_etVerificationReport)).getText().toString());
        assertFalse(edit.findViewById(R.id.complain_etVerificationReport).isEnabled());
        assertEquals(View.GONE, edit.findViewById(R.id.complain_llBottomContainer).getVisibility());
        ((ViewGroup) edit.findViewById(R.id.complain_chglCustomGallery)).getChildAt(0).performClick();
        assertEquals(photo.getAbsolutePath(), shadowOf(edit).getNextStartedActivity().getStringExtra(Constants.FULL_IMAGE_PATH));

        records.performItemClick(null, 0, 0);
        shadowOf(waitForMessage()).clickOnItem(1);
        press(waitForMessage(), DialogInterface.BUTTON_POSITIVE);

        assertTrue(uploads().isEmpty());
        // Deleting removes the row, both its files and its list entry.
        assertFalse(signature.exists() || photo.exists());
        assertEquals(0, ((ListView) reports.findViewById(R.id.vjb_lvJanBhagidariRecords)).getAdapter().getCount());

        // Opening the deleted UploadId must still show the read-only form, and tapping the
        // signature must not throw.
        Activity deleted = launch(RECActivity.class, new Intent().putExtra("IsEdit", true).putExtra("UploadId", saved.getUploadId()));
        assertEquals(View.GONE, deleted.findViewById(R.id.complain_llBottomContainer).getVisibility());
        deleted.findViewById(R.id.complain_ivSignaturePhoto).performClick();
    }

    @Test
    public void syncSendsThePendingReportsAndCountsThem() throws Exception {
        HomeActivity home = signUpAndDownload();
        saveVerifiedCase(home, 0);
        Activity other = openFirstCase(openTile(home, 1, 1));
        ((CheckBox) other.findViewById(R.id.complain_cbNotRelatedToMe)).setChecked(true);
        other.findViewById(R.id.complain_btnSave).performClick();

        // info deletes unused media on opening; the saved form's photo is in use
        shadowOf(home).clickMenuItem(R.id.menu_item_info);
        follow(home);
        // Opening info shows a dialog while it deletes media no report uses. Once it closes, the
        // saved form's photo must still exist.
        Dialog deleting = ShadowDialog.getLatestDialog();
        waitFor(() -> !deleting.isShowing());
        assertTrue(new File(uploads().get(0).getVerificationDocumentPaths()).exists());

        Activity reports = openTile(home, 3, 0);
        shadowOf(reports).clickMenuItem(R.id.menu_item_sync);
        // Sync must send both pending reports, mark each sent (status 2) and remove both cases
        // from the REC table.
        assertEquals("2 report(s) uploaded successfully.", messageOf(waitForMessage()));
        for (UploadVo sent : uploads()) {
            assertEquals(2, sent.getUploadStatus());
        }
        assertFalse(caseStored("5001") || caseStored("5002"));
    }
}
