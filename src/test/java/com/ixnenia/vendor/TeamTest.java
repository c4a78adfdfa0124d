/*
 * Tests the team screen for both roles. After a sign-in with a new mobile, TeamManagementActivity
 * is built and the add-employee dialog is filled by finding its fields through their hint texts. A
 * save without the consent box ticked must be refused with a toast; once the box is ticked, the
 * employee appears as a card and in the total, and marking them present raises the present-today
 * count. A zero salary must leave the dialog open and the list empty.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.designkaro.biz.R;
import com.ixnenia.vendor.ui.tools.TeamManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * Static so the suffix keeps growing across tests and each sign-in uses a new number, the
     * first being 9310000001.
     */
    private static int nextMobile;

    /** Lets a store write that a screen began finish on this test's main looper, which the next test replaces. */
    @After
    public void tearDown() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    /**
     * Finds the form's direct EditText child whose hint equals the given text; if a hint changes,
     * the test fails with "no field" followed by that hint.
     */
    private static EditText field(LinearLayout form, String hint) {
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof EditText && hint.equals(String.valueOf(((EditText) form.getChildAt(i)).getHint()))) {
                return (EditText) form.getChildAt(i);
            }
        }
        throw new AssertionError("no field " + hint);
    }

    private static AlertDialog openAddEmployee(TeamManagementActivity team, String name, String salary) {
        AppTestSupport.tap(team.findViewById(R.id.btnAddEmployee));
        // The dialog is shown through the main looper, so the looper is idled before the latest
        // dialog is read.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The form is found from the dialog's decor view as the layout that holds the consent box.
        LinearLayout form = formOf(dialog.getWindow().getDecorView());
        field(form, "Employee full name *").setText(name);
        field(form, "Monthly or daily salary *").setText(salary);
        // The dialog is returned unsaved, so each caller decides when to press the positive
        // button.
        return dialog;
    }

    // The add-employee form is built in code; it is the layout that holds the consent box.
    private static LinearLayout formOf(android.view.View view) {
        // A CheckBox ends the search and its parent is taken as the form; the cast throws if that
        // parent is not a LinearLayout.
        if (view instanceof CheckBox) return (LinearLayout) view.getParent();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                // Depth-first over the children in order, so the first CheckBox found wins; a
                // subtree without one gives null.
                LinearLayout found = formOf(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void runTeamJobs(TeamManagementActivity team) {
        AlertDialog dialog = openAddEmployee(team, "Suresh Kumar", "18000");
        AppTestSupport.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The first save has consent unticked and must be refused with this toast, read at once.
        assertEquals("Employee consent is required before saving identity data.", ShadowToast.getTextOfLatestToast());
        CheckBox consent = null;
        LinearLayout form = formOf(dialog.getWindow().getDecorView());
        for (int i = 0; i < form.getChildCount(); i++) {
            // If the form holds more than one CheckBox, the last one is kept; with none, consent
            // stays null and the next line throws.
            if (form.getChildAt(i) instanceof CheckBox) consent = (CheckBox) form.getChildAt(i);
        }
        consent.setChecked(true);
        // The same dialog is saved again, now with consent given.
        AppTestSupport.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        LinearLayout list = team.findViewById(R.id.llEmployees);
        AppTestSupport.waitUntil(() -> list.getChildCount() == 1);
        LinearLayout card = (LinearLayout) list.getChildAt(0);
        assertEquals("Suresh Kumar", ((TextView) card.getChildAt(0)).getText().toString());
        // The count and its label share one TextView, separated by a newline.
        AppTestSupport.waitUntil(() -> "1\nTotal employees".equals(((TextView) team.findViewById(R.id.tvTotalEmployees)).getText().toString()));

        // The card's fourth child opens the attendance dialog, which appears once the looper is
        // idled.
        AppTestSupport.tap(card.getChildAt(3));
        ShadowLooper.idleMainLooper();
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnAttendancePresent));
        TextView present = team.findViewById(R.id.tvPresentToday);
        // Present today must read 1 once the attendance mark is saved.
        AppTestSupport.waitUntil(() -> "1\nPresent today".equals(present.getText().toString()));
    }

    @Test
    public void aVendorAddsAnEmployeeAndMarksThemPresent() {
        AppTestSupport.signedInVendor(RuntimeEnvironment.getApplication(), "93100000" + String.format("%02d", ++nextMobile));
        TeamManagementActivity team = Robolectric.buildActivity(TeamManagementActivity.class).setup().get();
        runTeamJobs(team);
    }

    @Test
    public void aProfessionalAddsAnEmployeeAndMarksThemPresent() {
        AppTestSupport.signedInProfessional(RuntimeEnvironment.getApplication(), "93100000" + String.format("%02d", ++nextMobile));
        TeamManagementActivity team = Robolectric.buildActivity(TeamManagementActivity.class).setup().get();
        runTeamJobs(team);
    }

    @Test
    public void aZeroSalaryIsRefusedAndNothingIsSaved() {
        AppTestSupport.signedInVendor(RuntimeEnvironment.getApplication(), "93100000" + String.format("%02d", ++nextMobile));
        TeamManagementActivity team = Robolectric.buildActivity(TeamManagementActivity.class).setup().get();
        AlertDialog dialog = openAddEmployee(team, "Suresh Kumar", "0");
        AppTestSupport.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button must leave the dialog showing rather than closing it.
        assertEquals(true, dialog.isShowing());
        // Idling runs any work the tap posted, so an employee card added by it would be in the
        // list before the count is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((LinearLayout) team.findViewById(R.id.llEmployees)).getChildCount());
    }
}
