/*
 * Renders the order-tracking card, with a title, a channel dropdown beside a numeric order-number
 * field, and a search button. The composable keeps no state of its own. Menu expansion, the chosen
 * channel and both field contents arrive as parameters, and each user action is reported back
 * through a callback, so the caller must pass updated values back in before anything on screen
 * changes. Both the search button and the keyboard Done action hide the soft keyboard before
 * calling onSearchClick.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.onboarding.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.domain.model.ChannelTracking
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.CButton
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.CEditText
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.CEditTextParams
import com.sybebex.projects.bembos.ui.theme.FontFamily

/**
 * selectedChannel defaults to null, which leaves every menu item unhighlighted and the search
 * button disabled.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun TrackingOrderCard(
    channels: List<ChannelTracking>,
    isExpandedChannels: Boolean,
    channelParams: CEditTextParams,
    orderNumberParams: CEditTextParams,
    selectedChannel: ChannelTracking? = null,
    onChannelMenuItemClick: (ChannelTracking) -> Unit,
    onChannelMenuDismiss: (Boolean) -> Unit,
    onOrderNumberValueChange: (String) -> Unit,
    onSearchClick: () -> Unit
) {
    Card(
        Modifier.padding(horizontal = 20.dp)
            .clickable(enabled = false, onClick = {}),
        shape = RoundedCornerShape(15.dp),
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        Column(Modifier.padding(horizontal = 30.dp, vertical = 20.dp)) {
            Text(
                stringResource(id = R.string.check_status_order), color = Color.Black,
                fontSize = 17.sp, fontFamily = FontFamily.din1451
            )
            Box(Modifier.height(10.dp))

            // Read once here so that both the Done action and the button can close the keyboard.
            // The value is nullable, which is why both uses go through safe calls.
            val keyboardController = LocalSoftwareKeyboardController.current
            Row {
                // onExpandedChange is handed straight to onChannelMenuDismiss, so tapping the
                // field reports the requested expansion value and the caller decides whether to
                // open the menu. The equal weights on this box and the order field split the row's
                // remaining width evenly around the 10dp spacer.
                ExposedDropdownMenuBox(
                    expanded = isExpandedChannels,
                    onExpandedChange = onChannelMenuDismiss,
                    modifier = Modifier.fillMaxWidth().weight(1F)
                ) {
                    // Channel field is read-only; the selection comes from the menu below
                    CEditText(
                        params = channelParams,
                        onValueChange = { System.out.print("changing") },
                        trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) }
                    )

                    // A dismiss request, such as a tap outside the menu, always reports false, and
                    // the menu closes only once the caller passes isExpandedChannels back as
                    // false.
                    ExposedDropdownMenu(
                        expanded = isExpandedChannels,
                        onDismissRequest = { onChannelMenuDismiss(false) },
                        modifier = Modifier.background(Color.White, RoundedCornerShape(10.dp))
                    ) {
                        // One item is emitted per channel in list order, and an empty list gives
                        // an empty menu.
                        channels.forEach { channel ->
                            val isSelected = selectedChannel == channel
                            // Highlighting uses equality with selectedChannel, so if the list
                            // holds duplicate equal channels, every copy is highlighted. A click
                            // only reports the channel, and closing the menu and updating
                            // channelParams are left to the caller.
                            DropdownMenuItem(
                                onClick = { onChannelMenuItemClick(channel) },
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 2.dp)
                                    .height(35.dp)
                                    .background(
                                        colorResource(
                                            id = if (isSelected) R.color.colorAccent
                                            else android.R.color.white
                                        ), RoundedCornerShape(5.dp)
                                    ),
                                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
                            ) {
                                Text(
                                    channel.label, Modifier.fillMaxWidth(),
                                    color = if (isSelected) colorResource(id = R.color.colorPrimary)
                                    else colorResource(id = R.color.inputSpinner),
                                    style = TextStyle(
                                        fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                                        fontFamily = FontFamily.kulturista
                                    )
                                )
                            }
                        }
                    }
                }

                Box(Modifier.width(10.dp))
                // Opens a numeric keyboard with a Done key. Done hides the keyboard and triggers
                // the search without the button's enabled check, so onSearchClick can arrive with
                // no channel selected or with a blank number.
                CEditText(
                    Modifier.fillMaxWidth().weight(1F), orderNumberParams,
                    onValueChange = onOrderNumberValueChange,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            onSearchClick()
                        }
                    )
                )
            }
            Box(Modifier.height(15.dp))

            // Enabled only when a channel is chosen and the order number has non-whitespace text.
            // For example, "  " keeps the button disabled, while "123" enables it once a channel
            // is set.
            CButton(
                Modifier.fillMaxWidth().height(50.dp), "Buscar",
                onClick = {
                    keyboardController?.hide()
                    onSearchClick()
                },
                enabled = selectedChannel != null && orderNumberParams.text.isNotBlank()
            )
        }
    }
}
