/*
 * Runs a password reset for one email as a cold flow that reports progress and then success or an
 * error to its collector. Each collection emits a loading state and calls the repository once. It
 * then maps the returned status to a data or error response and finally returns the progress bar
 * to idle.
 */
package com.sybebex.projects.bembos.domain.use_case

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.domain.model.DataState
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText
import com.sybebex.projects.bembos.ui.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RecoverPassword (
    private val userRepository: UserRepository
){

    fun execute(
        email: String
    ): Flow<DataState<Unit>> = flow {
        // Emitted before the suspending repository call so the UI can show progress while the
        // request runs.
        emit(DataState.Loading<Unit>(progressBarState = ProgressBarState.Loading))
        val resource = userRepository.resetPasswordAccount(email)
        // Any status not listed below emits nothing between the two loading states.
        when(resource.status){
            Resource.Status.SUCCESS -> {
                emit(DataState.Data(Unit))
            }
            // Token expiry goes through the same path as the other errors, differing only in the
            // error type attached to the message.
            Resource.Status.ERROR, Resource.Status.ERROR_SERVICE, Resource.Status.TOKEN_EXPIRED -> {
                // Exactly one error response is emitted here: the repository message when present,
                // otherwise the generic string resource below.
                resource.message?.let { message ->
                    emit(
                        DataState.Response<Unit>(
                            uiComponent = UIComponent.ErrorMessage(
                                description = UiText.DynamicString(message),
                                type = if (resource.status == Resource.Status.TOKEN_EXPIRED) ErrorMessageType.TokenError else ErrorMessageType.Default,
                            )
                        )
                    )
                }
                if(resource.message == null){
                    emit(
                        DataState.Response<Unit>(
                            uiComponent = UIComponent.ErrorMessage(
                                description = UiText.StringResource(R.string.message_error_unexpected),
                                type = if (resource.status == Resource.Status.TOKEN_EXPIRED) ErrorMessageType.TokenError else ErrorMessageType.Default,
                            )
                        )
                    )
                }
            }
            else -> {}
        }
        // Emitted after every branch, so the progress bar is reset even after an error, unless the
        // repository call throws first.
        emit(DataState.Loading<Unit>(progressBarState = ProgressBarState.Idle))
    }


}
