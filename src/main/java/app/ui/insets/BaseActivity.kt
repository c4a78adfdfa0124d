package app.ui.insets

import androidx.appcompat.app.AppCompatActivity

/** The app's screens extend this one AppCompatActivity base. */
open class BaseActivity : AppCompatActivity()
