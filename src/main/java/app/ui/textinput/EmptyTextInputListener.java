/*
 * Implements TextInputLayout.a_2 and adds no members of its own.
 */
package app.ui.textinput;

import com.google.android.material.textfield.TextInputLayout;

public final class EmptyTextInputListener implements TextInputLayout.a_2 {
}
