/*
 * Checks the user name on each edit: updates the counter, cuts text past 15 characters, runs
 * ordered pattern checks, posts the first error to the view model and enables save only for
 * error-free text of two or more characters. The order decides which error wins, so "1..a" reports
 * WRONG_START rather than REPEAT_SPECIAL_CHAR.
 */
package app.signup.username

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.kakao.mmoa.ui.signup.username.UserNameInputActivity
import java.util.regex.Pattern

internal class UserNameTextWatcher(
    private val nameField: EditText,
    private val activity: UserNameInputActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // A null editable counts as length 0.
        val textLength = editable?.length ?: 0
        activity.updateCount(textLength)
        // isValid is false only past 15 characters, and MAX_COUNT is shown before truncating.
        val isValid = textLength <= 15
        if (!isValid) {
            activity.showValidationError(UserNameInputViewModel.ValidationError.MAX_COUNT)
        }
        if (textLength > 15) {
            // For example, 16 characters are cut to the first 15.
            val newUserName = editable.toString().substring(0, 15)
            nameField.apply {
                // setText fires this watcher again with the 15-character text, and setSelection
                // puts the cursor at its end.
                setText(newUserName)
                setSelection(newUserName.length)
            }
        }
        val filterResult = (activity.viewModel as UserNameInputViewModel).let{ viewModel ->
            if (editable == null || editable.isEmpty())
                // Empty or null text yields no error, so save stays disabled by the length rule
                // below.
                UserNameInputViewModel.FilterResult(null, editable)
            else {
                // The first matching check wins, so "Ab" gives UNACCEPTED_CHAR and "user_name"
                // gives no error.
                val error = when {
                    // 시작이 숫자 .  _ 로 시작하는 경우 에러 표시
                    Pattern.compile("^[0-9._][a-zA-Z0-9._]*\$").matcher(editable).matches() ->
                        UserNameInputViewModel.ValidationError.WRONG_START
                    // 특수문자 중복
                    editable.contains("..") || editable.contains("__") ->
                        UserNameInputViewModel.ValidationError.REPEAT_SPECIAL_CHAR
                    // 공백 문자 포함
                    Pattern.compile("(\\s)").matcher(editable).find() ->
                        UserNameInputViewModel.ValidationError.WHITE_SPACE
                    // 알파벳 소문자 . _ 숫자 외 문자가 있는 경우 에러 표시
                    !Pattern.compile("^[a-z][a-z0-9._]*$").matcher(editable).matches() ->
                        UserNameInputViewModel.ValidationError.UNACCEPTED_CHAR
                    // Reached only for text over 15 that passed every earlier check.
                    editable.length > 15 -> UserNameInputViewModel.ValidationError.MAX_COUNT
                    else -> null
                }?.also {
                    // Only a non-null error is posted, so filterResult keeps its last error when
                    // the text becomes valid.
                    viewModel.filterResult.value = it
                }
                UserNameInputViewModel.FilterResult(
                    error,
                    editable
                )
            }
        }
        // With no error, the tooltip is dismissed only within 15 characters and save needs at
        // least two, so "ab" enables it.
        if (filterResult.error == null) {
            if (isValid) {
                activity.dismissTooltip()
            }
            activity.binding.btnSave.isEnabled = textLength >= 2
        } else {
            // With an error, save is disabled only within 15 characters; over the limit the button
            // keeps its state.
            if (isValid) {
                activity.binding.btnSave.isEnabled = false
            }
        }
    }

}
