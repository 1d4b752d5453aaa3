/*
 * Reads channels from the DAO, maps each to a ChannelTracking model, logs the count and emits the
 * list once as DataState.Data.
 */
package com.sybebex.projects.bembos.domain.use_case

import com.sybebex.projects.bembos.data.datasource.db.dao.ChannelTrackingDAO
import com.sybebex.projects.bembos.data.mapper.toModel
import com.sybebex.projects.bembos.domain.model.ChannelTracking
import com.sybebex.projects.bembos.domain.model.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

data class GetChannelTrackingList(
    private val dao: ChannelTrackingDAO
) {

    /**
     * The DAO read happens each time the cold flow is collected.
     */
    fun execute(): Flow<DataState<List<ChannelTracking>>> = flow {
        val result = dao.getChannels().map { it.toModel() }
        Timber.tag("NewOrder").v("execute data: ${result.size}")
        emit(DataState.Data(result))
    }

}
