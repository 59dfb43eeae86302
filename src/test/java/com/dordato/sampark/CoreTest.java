package com.dordato.sampark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.dordato.sampark.dao.ReportsDao;
import com.dordato.sampark.dao.UsersDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.http.WSParser;
import com.dordato.sampark.validation.CustomValidator;
import com.dordato.sampark.vo.DataBaseVo;
import com.dordato.sampark.vo.SignUpDataVo;
import com.dordato.sampark.vo.UsersVo;

import java.io.StringReader;
import java.util.ArrayList;

import org.junit.Test;

/** The database, DAOs, validation and reply parsing that every job rests on. */
public class CoreTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newDatabaseHasTheFourReportsWithTheCaseReportsInactive() {
        ReportsDao reports = new ReportsDao();
        assertFalse(reports.reportIsActive(1));
        assertFalse(reports.reportIsActive(2));
        assertTrue(reports.reportIsActive(3));
        assertTrue(reports.reportIsActive(4));
    }

    @Test
    public void storedUserIsFoundByNameAndPasswordOnly() throws CustomException {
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
        assertEquals("UserName=? AND Password=?",
                Common.DB_ADAPTER.generateWhereClause(new String[] {"UserName", "Password"}, "AND"));
        assertEquals("RECId=?", Common.DB_ADAPTER.generateWhereClause(new String[] {"RECId"}, "AND"));
        assertNull(Common.DB_ADAPTER.generateWhereClause(null, "AND"));
    }

    @Test
    public void emptyFieldGetsTheErrorAndFilledFieldDoesNot() throws CustomException {
        EditText field = new EditText(context);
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
        SignUpDataVo signUp = WSParser.parseSignUpResponse(new StringReader(
                "{\"Status\":\"1\",\"Message\":\"Welcome\",\"Data\":[{\"UserID\":5,\"FullName\":\"A B\",\"Mobile\":\"9\",\"Title\":\"BDO\"}]}"),
                context);
        assertEquals("1", signUp.getStatus());
        assertEquals(5, signUp.getData().get(0).getUserID());
        assertEquals("BDO", signUp.getData().get(0).getTitle());

        DataBaseVo download = WSParser.parseDownloadDataResponse(new StringReader(
                "{\"Status\":\"1\",\"Message\":\"ok\",\"Data\":{\"GramPanchayat\":[{\"GramPanchayatID\":3,\"GramPanchayatName\":\"X\"}],"
                        + "\"ReliefCases\":[{\"CaseID\":\"11\"}],\"RejectedCases\":[]}}"),
                context);
        assertEquals(1, download.getData().getGramPanchayat().size());
        assertEquals("11", download.getData().getREC().get(0).getRECId());
        assertTrue(download.getData().getRJC().isEmpty());

        try {
            WSParser.parseCommonResponse(new StringReader("<html>error</html>"), context);
            fail("an invalid reply must be refused");
        } catch (CustomException expected) {
            assertEquals(context.getString(R.string.invalid_response), expected.getMessage());
        }
    }
}
