/*
 * Fields for creating an employee; only fullName and baseSalary lack defaults, salaryType starts
 * as Monthly and consentConfirmed starts as false.
 */
package com.ixnenia.vendor.data.models

data class CreateEmployeeRequest(
    val fullName: String,
    val mobile: String? = null,
    val age: Int? = null,
    val designation: String? = null,
    val joiningDate: String? = null,
    val salaryType: String = "Monthly",
    val baseSalary: Double,
    val address: String? = null,
    val aadhaarNumber: String? = null,
    val consentConfirmed: Boolean = false
)
