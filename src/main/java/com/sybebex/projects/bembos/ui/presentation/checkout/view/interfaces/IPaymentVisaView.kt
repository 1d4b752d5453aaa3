/*
 * Contract for the Visa payment screen, adding nothing to BaseView.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.interfaces

import com.sybebex.projects.bembos.ui.presentation.BaseView

interface IPaymentVisaView: BaseView {

}
