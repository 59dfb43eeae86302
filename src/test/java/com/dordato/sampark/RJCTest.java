/*
 * These Robolectric tests drive the rejected-case flow from the home screen through its case list
 * and the RJC form. They check the shared local state (upload rows in UploadDao and cases in
 * RJCDao) after each action, and they check the dialogs the app shows. The four tests cover a
 * refused and a completed save, a send, a deleted report and a sync. Each test starts from
 * signUpAndDownload(), which is inherited from AppTestCase.
 */
package com.dordato.sampark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.dordato.sampark.activity.HomeActivity;
import com.dordato.sampark.activity.RJCActivity;
import com.dordato.sampark.activity.ViewRJCActivity;
import com.dordato.sampark.dao.RJCDao;
import com.dordato.sampark.dao.UploadDao;
import com.dordato.sampark.vo.UploadVo;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Rejected cases, where their path differs from the relief cases': their own fields, request and list. */
public class RJCTest extends AppTestCase {

    /**
     * Reads the upload rows whose ReportType column is "2", with the conditions joined by AND.
     * Every assertion in this class about saved or sent reports goes through this helper.
     */
    private static ArrayList<UploadVo> uploads() throws Exception {
        return new UploadDao().getUploadData(null, new String[] {"ReportType"}, new String[] {"2"}, null, null, null, "AND");
    }

    /**
     * True when RJCDao still holds a row with this RJCId. A sent case must leave the local table,
     * so the tests expect false here after an upload.
     */
    private static boolean caseStored(String id) throws Exception {
        return !new RJCDao().getRJCData(null, new String[] {"RJCId"}, new String[] {id}, null, null, null, "AND").isEmpty();
    }

    /** Rejection justified: yes; reason: documents incomplete; not included in the department plan. */
    private static void verify(Activity form) throws Exception {
        ((Spinner) form.findViewById(R.id.complain_spWasRejectionJustified)).setSelection(1);
        ((Spinner) form.findViewById(R.id.complain_spReasonOfRejection)).setSelection(2);
        ((CheckBox) form.findViewById(R.id.complain_cbNotIncludedInDept)).setChecked(true);
        // This is called last, so the spinner and checkbox answers above are already set when the
        // on-site step runs.
        verifyOnSite(form);
    }

    @Test
    public void incompleteFormIsRefusedWithItsMissingFieldsAndCompleteOneIsSavedPending() throws Exception {
        Activity form = openFirstCase(openTile(signUpAndDownload(), 2, 0));
        form.findViewById(R.id.complain_btnSave).performClick();
        AlertDialog refused = waitForMessage();
        assertEquals("Please fill in the missing fields:\n\nWas Rejection Justified\nReason for Rejection"
                + "\nVerification Photos\nSignature of Complainant", messageOf(refused));
        press(refused, DialogInterface.BUTTON_POSITIVE);
        // A refused save must not write anything, so no upload row may exist yet.
        assertTrue(uploads().isEmpty());

        verify(form);
        form.findViewById(R.id.complain_btnSave).performClick();
        // This reads the row before checking the count, so if nothing was saved it fails with an
        // index error rather than a size mismatch.
        UploadVo saved = uploads().get(0);
        assertEquals(1, uploads().size());
        // A saved (not sent) report keeps status 1, while the send and sync tests below expect 2.
        assertEquals(1, saved.getUploadStatus());
        assertEquals("7001", saved.getRJCId());
        assertEquals("Yes", saved.getRejection());
        assertEquals("Documents incomplete", saved.getReasonForRejection());
        assertEquals(1, saved.getNotIncludedInDeptPlan());
        assertEquals("23.25,72.5", saved.getGPSLocation());
        // A successful save closes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void sentFormIsUploadedAndItsCaseLeavesTheList() throws Exception {
        Activity list = openTile(signUpAndDownload(), 2, 0);
        Activity form = openFirstCase(list);
        verify(form);
        form.findViewById(R.id.complain_btnSend).performClick();

        AlertDialog sent = waitForMessage();
        // The text matches the reply that the web service stub's uploadData builds, "The rejected
        // case <id> is uploaded with <n> files.", here with two file parts.
        assertEquals("The rejected case 7001 is uploaded with 2 files.", messageOf(sent));
        assertEquals(2, uploads().get(0).getUploadStatus());
        // Sending removes the case from the local RJC table as well as marking its upload row.
        assertFalse(caseStored("7001"));
        press(sent, DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());

        // Robolectric does not route a finished activity's result on its own, so the form's result
        // code is handed to the list by hand to trigger its reload.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        assertEquals(0, ((ListView) list.findViewById(R.id.vcca_lvComplainRecords)).getAdapter().getCount());
    }

    @Test
    public void savedListReloadsOnItsReturnAndADeletedReportOpensEmpty() throws Exception {
        HomeActivity home = signUpAndDownload();
        Activity form = openFirstCase(openTile(home, 2, 0));
        ((CheckBox) form.findViewById(R.id.complain_cbNotRelatedToMe)).setChecked(true);
        form.findViewById(R.id.complain_btnSave).performClick();
        // The id is kept so that the deleted report can be reopened in edit mode at the end.
        int uploadId = uploads().get(0).getUploadId();

        // a list left behind another one, in which the report is deleted
        ActivityController<ViewRJCActivity> first = Robolectric.buildActivity(ViewRJCActivity.class).setup();
        // This list is stopped so that it sits behind the second one, and it must reload its rows
        // when it comes back.
        first.pause().stop();
        Activity second = openTile(home, 4, 0);
        ((ListView) second.findViewById(R.id.vjb_lvJanBhagidariRecords)).performItemClick(null, 0, 0);
        // The item at index 1 of the first dialog is chosen, then the confirmation that follows is
        // accepted, which deletes the saved report.
        shadowOf(waitForMessage()).clickOnItem(1);
        press(waitForMessage(), DialogInterface.BUTTON_POSITIVE);
        // Restarting and resuming the stopped list must show the deletion without any new launch.
        first.restart().resume();
        assertEquals(0, ((ListView) first.get().findViewById(R.id.vjb_lvJanBhagidariRecords)).getAdapter().getCount());

        Activity deleted = launch(RJCActivity.class, new Intent().putExtra("IsEdit", true).putExtra("UploadId", uploadId));
        // An edit launch whose UploadId no longer exists opens with its bottom buttons hidden.
        assertEquals(View.GONE, deleted.findViewById(R.id.complain_llBottomContainer).getVisibility());
    }

    @Test
    public void syncSendsTheSavedReportsAndCountsThem() throws Exception {
        HomeActivity home = signUpAndDownload();
        Activity form = openFirstCase(openTile(home, 2, 0));
        verify(form);
        form.findViewById(R.id.complain_btnSave).performClick();
        // A second case comes from another openTile call, so the sync sends two reports.
        Activity other = openFirstCase(openTile(home, 2, 2));
        ((CheckBox) other.findViewById(R.id.complain_cbNotRelatedToMe)).setChecked(true);
        other.findViewById(R.id.complain_btnSave).performClick();
        assertEquals(2, uploads().size());

        Activity reports = openTile(home, 4, 0);
        shadowOf(reports).clickMenuItem(R.id.menu_item_sync);
        assertEquals("2 report(s) uploaded successfully.", messageOf(waitForMessage()));
        for (UploadVo sent : uploads()) {
            assertEquals(2, sent.getUploadStatus());
        }
        // The || makes the assertion fail if either case is still stored locally.
        assertFalse(caseStored("7001") || caseStored("7002"));
    }
}
