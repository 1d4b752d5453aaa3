/*
 * Shows a single-line outlined text field whose text, hint and states all come from params, with
 * an error message under it while params flags an error.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.sybebex.projects.bembos.ui.theme.errorStepper

@Composable
fun CEditText(
    modifier: Modifier = Modifier,
    params: CEditTextParams,
    onValueChange: (String) -> Unit,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    Column(modifier) {
        // The field is controlled: it only shows params.text, so typing appears only after the
        // caller passes the value from onValueChange back into params.
        OutlinedTextField(
            value = params.text,
            onValueChange = onValueChange,
            placeholder = { Text(params.hint) },
            trailingIcon = trailingIcon,
            isError = params.isError,
            readOnly = params.readOnly,
            enabled = params.enabled,
            singleLine = true,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
        if (params.isError) {
            // The message is resolved against the current context during composition and drawn at
            // 12sp in the error color, directly below the field.
            Text(params.errorMessage.asString(LocalContext.current), style = TextStyle(color = errorStepper, fontSize = 12.sp))
        }
    }
}
