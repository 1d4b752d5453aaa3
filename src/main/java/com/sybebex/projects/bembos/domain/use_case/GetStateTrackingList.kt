/*
 * Reads every tracking state from the DAO, maps each one to a StateTrackingModel and emits it
 * through a cold flow, first as a Loading progress state and then as Data.
 */
package com.sybebex.projects.bembos.domain.use_case

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderTrackingStateDAO
import com.sybebex.projects.bembos.data.mapper.toModel
import com.sybebex.projects.bembos.domain.model.DataState
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

data class GetStateTrackingList(private val dao: OrderTrackingStateDAO) {

    fun execute(): Flow<DataState<List<StateTrackingModel>>> = flow {
        emit(DataState.Loading(ProgressBarState.Loading))

        val dataAux = dao.getStates()
        // mapNotNull drops any row whose toModel() gives null, so the list can be shorter than the
        // DAO result.
        val data = dataAux.mapNotNull {
            it.toModel()
        }

        Timber.tag("NewOrder").v("execute data: ${data.size}")
        emit(DataState.Data(data))
    }

}
