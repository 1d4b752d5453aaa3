package com.sybebex.projects.bembos.ui.presentation.order.view.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.ui.Route
import com.sybebex.projects.bembos.ui.presentation.order.view.NewOrderItem
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.DefaultLoadingView
import com.sybebex.projects.bembos.ui.theme.backgroundGrey

import timber.log.Timber

@Composable
fun NewOrderScreen(
    viewModel: NewOrderViewModel,
    onNavigate: (route: Route) -> Unit,
    onSendMessage: (uiComponent: UIComponent) -> Unit
) {
    // The constant key starts this collector once when the screen enters composition and keeps it
    // across recompositions; it is cancelled only when the screen leaves composition.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvent.collect { event ->
            when(event){
                is NewOrderUiEvent.Success ->{

                }
                is NewOrderUiEvent.SendMessage ->{
                    // Only message events reach the caller.
                    onSendMessage(event.component)
                }
                is NewOrderUiEvent.Error ->{

                }
            }
        }
    }

    val state = viewModel.state
    val listState = rememberLazyListState()

    Scaffold { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).background(backgroundGrey)) {
            LazyColumn(
                modifier = Modifier.background(backgroundGrey),
                state = listState
            ) {
                // Keys must be unique, so two orders with the same orderId make the list throw.
                // The index passed to the events is the row's position when it was last composed.
                // Checking an item always asks for it to be expanded.
                itemsIndexed(
                    items = state.orders,
                    key = {_,item ->
                        item.orderId
                    }
                ){index, item ->
                    NewOrderItem(
                        orderBy = item,
                        onChangeExpaned = {isExpaned ->
                            Timber.tag("NewOrder").v("onChangeExpaned: $isExpaned - order: ${item.isExpanded()}")
                            viewModel.onEvent(NewOrderEvent.OnSetExpandedItemByIndex(index,orderNumber = item.orderNumber,isExpaned = isExpaned))},
                        onChecked = {
                            viewModel.onEvent(NewOrderEvent.OnSetExpandedItemByIndex(index,orderNumber = item.orderNumber,isExpaned = true))}
                    )
                }

            }

            // Drawn after the list inside the same Box, so the loading view covers the list while
            // it shows.
            if(state.progressBarState == ProgressBarState.Loading) {
                DefaultLoadingView(modifier = Modifier.fillMaxSize(),
                    loadingImage = painterResource(id = R.drawable.ic_loading_order_list))
            }
        }
    }
}
