package com.ixnenia.vendor.ui.tools

import android.app.AlertDialog
import android.graphics.Typeface
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.coroutines.ActivityCoroutine
import app.coroutines.VendorRequestTask
import app.employee.identity.TeamClickListener
import app.employee.identity.TeamEmployeeActionListener
import app.location.UserPreferences
import app.ui.insets.BaseActivity
import com.designkaro.biz.R
import com.ixnenia.vendor.data.models.TeamEmployee
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Lists the signed-in vendor's employees as cards, built in code, with buttons for adding staff,
 * attendance and salary. onCreate must run first, since it sets up the lateinit preferences and
 * views used by every later method. onResume reloads the list each time through a coroutine in
 * lifecycleScope. Card and toolbar clicks go to listener objects that get this activity plus an
 * action index. Those listeners call back into the helpers here: createEmployeeCard, addField,
 * markAttendance, showToast and isProfessional.
 */
class TeamManagementActivity : BaseActivity() {

    /**
     * Assigned in onCreate; any method that reads it before then throws.
     */
    lateinit var prefs: UserPreferences
    lateinit var employeeList: LinearLayout
    lateinit var emptyText: TextView
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_management)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Team & Employees"
        prefs = UserPreferences(this)

        employeeList = findViewById(R.id.llEmployees)
        emptyText = findViewById(R.id.tvTeamEmpty)
        progressBar = findViewById(R.id.progressTeam)

        // The same listener class serves all three buttons, told apart by the index 0, 1 or 2.
        findViewById<Button>(R.id.btnAddEmployee).setOnClickListener(TeamClickListener(this, 0))
        findViewById<Button>(R.id.btnAttendance).setOnClickListener(TeamClickListener(this, 1))
        findViewById<Button>(R.id.btnSalary).setOnClickListener(TeamClickListener(this, 2))
    }

    /**
     * Runs on every return to the foreground, so the list is fetched again each time, not only on
     * first creation.
     */
    override fun onResume() {
        super.onResume()
        loadEmployees()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    // Builds the card shown for one employee, with its attendance and documents actions.
    fun createEmployeeCard(employee: TeamEmployee): LinearLayout {
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(dp(16), dp(14), dp(16), dp(14))
        layout.background = getDrawable(R.drawable.bg_action_card)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = dp(10)
        layout.layoutParams = params

        val nameView = TextView(this)
        nameView.text = employee.fullName
        nameView.textSize = 17.0f
        nameView.setTypeface(nameView.typeface, Typeface.BOLD)
        layout.addView(nameView)

        val detailsView = TextView(this)
        // listOfNotNull drops missing values: designation "Cook" with a null mobile shows just
        // "Cook", with no separator.
        detailsView.text = listOfNotNull(employee.designation, employee.mobile).joinToString(" \u00b7 ")
        detailsView.textSize = 13.0f
        layout.addView(detailsView)

        val salaryView = TextView(this)
        // "%.0f" rounds to whole rupees, so a base salary of 12500.6 shows as 12501.
        salaryView.text = "${employee.salaryType} salary: \u20b9${"%.0f".format(employee.baseSalary)}  \u2022  ${employee.status}"
        salaryView.textSize = 13.0f
        layout.addView(salaryView)

        val attendanceButton = Button(this)
        attendanceButton.text = "Mark attendance"
        attendanceButton.isAllCaps = false
        val attendanceParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(42))
        attendanceParams.topMargin = dp(8)
        attendanceButton.layoutParams = attendanceParams
        // Both card buttons use one listener class, with index 0 here and 1 for documents, and
        // each holds this card's employee.
        attendanceButton.setOnClickListener(TeamEmployeeActionListener(this, employee, 0))
        layout.addView(attendanceButton)

        val documentsButton = Button(this)
        documentsButton.text = "Employee identity & documents"
        documentsButton.isAllCaps = false
        val documentsParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(42))
        documentsParams.topMargin = dp(6)
        documentsButton.layoutParams = documentsParams
        documentsButton.setOnClickListener(TeamEmployeeActionListener(this, employee, 1))
        layout.addView(documentsButton)
        return layout
    }

    /**
     * A suspend function because reading the role suspends, and it matches only the exact string
     * "Professional".
     */
    suspend fun isProfessional(): Boolean = prefs.getAccountRole() == "Professional"

    /**
     * The field goes in below the views already in layout, with a 6dp top margin. It is returned
     * so the caller can read its text later.
     */
    fun addField(layout: LinearLayout, hint: String, inputType: Int): EditText {
        val field = EditText(this)
        field.hint = hint
        field.inputType = inputType
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = dp(6)
        layout.addView(field, params)
        return field
    }

    // Closes the dialog and submits the chosen value for the employee.
    fun markAttendance(dialog: AlertDialog, employee: TeamEmployee, status: String) {
        dialog.dismiss()
        // The task gets the chosen status and the employee. It runs in lifecycleScope, so it is
        // cancelled if the activity is destroyed.
        lifecycleScope.launch(block = VendorRequestTask(this, status, employee, null))
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Scales by screen density and truncates: at density 2.625, dp(10) is 26.25 and becomes 26.
     */
    fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * Returns the launched Job so a caller can wait on it or cancel it.
     */
    fun loadEmployees(): Job = lifecycleScope.launch(block = ActivityCoroutine(this, null, 4))
}
