/*
 * Calls the DAOs, the where-clause builder, CustomValidator and WSParser directly against the
 * database a fresh test starts with, then checks stored rows, flags and parsed objects. resetApp
 * closes the database after each test, so rows written in one test never reach another. Some tests
 * read back what they wrote through a second connection or the DAO getters, so both the written
 * values and their defaults are checked.
 */
package com.dordato.sampark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.dordato.sampark.dao.GramPanchayatDao;
import com.dordato.sampark.dao.RECDao;
import com.dordato.sampark.dao.RJCDao;
import com.dordato.sampark.dao.ReportsDao;
import com.dordato.sampark.dao.UploadDao;
import com.dordato.sampark.dao.UsersDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.http.WSParser;
import com.dordato.sampark.validation.CustomValidator;
import com.dordato.sampark.vo.DataBaseVo;
import com.dordato.sampark.vo.GramPanchayatVo;
import com.dordato.sampark.vo.RECVo;
import com.dordato.sampark.vo.RJCVo;
import com.dordato.sampark.vo.ReportsVo;
import com.dordato.sampark.vo.SignUpDataVo;
import com.dordato.sampark.vo.UploadVo;
import com.dordato.sampark.vo.UsersVo;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The database, DAOs, validation and reply parsing that every screen rests on. */
public class CoreTest extends AppTestCase {

    /**
     * The Robolectric application; EditText needs it to be built, and WSParser takes it so that
     * its refusal message can be compared with the invalid_response resource.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newDatabaseHasTheFourReportsWithTheCaseReportsInactive() {
        // Report ids 1 and 2 start inactive and 3 and 4 active. The info test shows that a
        // download switches 1 and 2 on.
        ReportsDao reports = new ReportsDao();
        assertFalse(reports.reportIsActive(1));
        assertFalse(reports.reportIsActive(2));
        assertTrue(reports.reportIsActive(3));
        assertTrue(reports.reportIsActive(4));
    }

    @Test
    public void storedUserIsFoundByNameAndPasswordOnly() throws CustomException {
        // storeUser writes user 101 as officer1/secret1. Both columns go into the lookup, so a
        // wrong password gives an empty list, not an exception.
        storeUser();
        UsersDao users = new UsersDao();
        ArrayList<UsersVo> found = users.getUsersData(null, new String[] {"UserName", "Password"},
                new String[] {"officer1", "secret1"}, null, null, null);
        assertEquals(1, found.size());
        assertEquals(101, found.get(0).getUserId());
        assertTrue(users.getUsersData(null, new String[] {"UserName", "Password"},
                new String[] {"officer1", "wrong"}, null, null, null).isEmpty());
        assertTrue(users.isUserExist());
    }

    @Test
    public void whereClauseJoinsEachColumnWithTheGivenOperator() {
        // Each column becomes "name=?", joined with the operator between single spaces. One column
        // has no operator, and null columns give null: the getters called with null columns below
        // read every row that way.
        assertEquals("UserName=? AND Password=?",
                Common.DB_ADAPTER.generateWhereClause(new String[] {"UserName", "Password"}, "AND"));
        assertEquals("RECId=?", Common.DB_ADAPTER.generateWhereClause(new String[] {"RECId"}, "AND"));
        assertNull(Common.DB_ADAPTER.generateWhereClause(null, "AND"));
    }

    @Test
    public void emptyFieldGetsTheErrorAndFilledFieldDoesNot() throws CustomException {
        EditText field = new EditText(context);
        // Blanks alone count as empty. m_isError is a static flag shared by all validations, so it
        // is cleared before each call to see that call's outcome alone.
        field.setText("   ");
        CustomValidator.m_isError = false;
        CustomValidator.validateForEmptyValue(field, "Please enter the user name");
        assertTrue(CustomValidator.m_isError);
        assertEquals("Please enter the user name", field.getError().toString());

        EditText filled = new EditText(context);
        filled.setText("officer");
        CustomValidator.m_isError = false;
        CustomValidator.validateForEmptyValue(filled, "Please enter the user name");
        assertFalse(CustomValidator.m_isError);
        assertNull(filled.getError());
    }

    @Test
    public void repliesAreParsedIntoTheirValueObjects() throws CustomException {
        // Status stays a string while UserID is read as a number; Data is a list even for a single
        // user.
        SignUpDataVo signUp = WSParser.parseSignUpResponse(new StringReader(
                "{\"Status\":\"1\",\"Message\":\"Welcome\",\"Data\":[{\"UserID\":5,\"FullName\":\"A B\",\"Mobile\":\"9\",\"Title\":\"BDO\"}]}"),
                context);
        assertEquals("1", signUp.getStatus());
        assertEquals(5, signUp.getData().get(0).getUserID());
        assertEquals("BDO", signUp.getData().get(0).getTitle());

        // The ReliefCases array fills getREC, with CaseID becoming the RECId, and RejectedCases
        // fills getRJC. An empty array yields an empty list, not null.
        DataBaseVo download = WSParser.parseDownloadDataResponse(new StringReader(
                "{\"Status\":\"1\",\"Message\":\"ok\",\"Data\":{\"GramPanchayat\":[{\"GramPanchayatID\":3,\"GramPanchayatName\":\"X\"}],"
                        + "\"ReliefCases\":[{\"CaseID\":\"11\"}],\"RejectedCases\":[]}}"),
                context);
        assertEquals(1, download.getData().getGramPanchayat().size());
        assertEquals("11", download.getData().getREC().get(0).getRECId());
        assertTrue(download.getData().getRJC().isEmpty());

        try {
            // A body that is not the expected JSON is refused with a CustomException whose message
            // is the invalid_response string.
            WSParser.parseCommonResponse(new StringReader("<html>error</html>"), context);
            fail("an invalid reply must be refused");
        } catch (CustomException expected) {
            assertEquals(context.getString(R.string.invalid_response), expected.getMessage());
        }
    }

    @Test
    public void failedWritesEndTheirTransactionAndLaterWritesAreCommitted() throws CustomException {
        // Both failures must leave no transaction open: a duplicate user id 101, and a report
        // update whose ReportsVo has no name. The write after them must also be committed.
        storeUser();
        UsersVo again = new UsersVo();
        again.setUserId(101);
        again.setPassword("secret1");
        try {
            new UsersDao().insertUsersData(new ArrayList<>(Arrays.asList(again)));
            fail("a user id stored already must be refused");
        } catch (CustomException expected) {
            assertFalse(Common.SQLITE_DATABASE.inTransaction());
        }
        try {
            new ReportsDao().updateReportData(new ReportsVo(), new String[] {"ReportId"}, new String[] {"1"});
            fail("a report without a name must be refused");
        } catch (CustomException expected) {
            assertFalse(Common.SQLITE_DATABASE.inTransaction());
        }
        new ReportsDao().markReportStatusAsActive(1);
        // A separate read-only connection on the same file sees only committed data, so Status 1
        // here proves markReportStatusAsActive committed. It is closed in finally even when the
        // assertion fails.
        SQLiteDatabase other = SQLiteDatabase.openDatabase(Common.SQLITE_DATABASE.getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(1, DatabaseUtils.longForQuery(other, "SELECT Status FROM Reports WHERE ReportId=1", null));
        } finally {
            other.close();
        }
    }

    @Test
    public void batchInsertsStoreRecordsWhoseOptionalFieldsAreUnset() throws CustomException {
        // Each record sets only its key, so these inserts must accept every other field unset. The
        // values read back show the defaults: an unset REC grievance detail reads "" while its
        // department reads null, and an RJC grievance detail reads null.
        RECVo rec = new RECVo();
        rec.setRECId("11");
        new RECDao().insertRECData(new ArrayList<>(Arrays.asList(rec)));
        RECVo storedRec = new RECDao().getRECData(null, null, null, null, null, null, "AND").get(0);
        assertEquals("", storedRec.getGrievanceDetail());
        assertNull(storedRec.getDepartment());

        RJCVo rjc = new RJCVo();
        rjc.setRJCId("12");
        new RJCDao().insertRJCData(new ArrayList<>(Arrays.asList(rjc)));
        assertNull(new RJCDao().getRJCData(null, null, null, null, null, null, "AND").get(0).getGrievanceDetail());

        GramPanchayatVo panchayat = new GramPanchayatVo();
        panchayat.setGramPanchayatId(3);
        new GramPanchayatDao().insertGramPanchayatData(new ArrayList<>(Arrays.asList(panchayat)));
        // The panchayat's unset name reads back as "", not null.
        assertEquals("", new GramPanchayatDao().getGramPanchayatNameFromGramPanchayatId("3"));

        UsersVo user = new UsersVo();
        user.setUserId(7);
        user.setPassword("secret7");
        new UsersDao().insertUsersData(new ArrayList<>(Arrays.asList(user)));
        // The getter with all-null arguments returns every row, here the single inserted user,
        // whose title is null.
        assertNull(new UsersDao().getUsersData(null, null, null, null, null, null).get(0).getTitle());

        UploadVo upload = new UploadVo();
        upload.setReportType(1);
        new UploadDao().insertUploadData(new ArrayList<>(Arrays.asList(upload)));
        UploadVo storedUpload = new UploadDao().getUploadData(null, null, null, null, null, null, "AND").get(0);
        assertNull(storedUpload.getUserId());
        assertNull(storedUpload.getField10());
    }
}
