package com.galrelor.brandedapp.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Paged data to LiveData converter. Relies on [RxPagedListBuilder] and
 * ReactiveStreams [LiveDataReactiveStreams].
 *
 * Paged lists are wrapped into [PagingData] containers and combined with
 * the paging state.
 */
class PagedLiveDataBuilder<Key, Value>(
    datasourceFactory: DataSource.Factory<Key, Value>, config: PagedList.Config
) {

    /**
     * Builds a new PagedList each time the factory's current source is invalidated.
     */
    val pagedList: RxPagedListBuilder<Key, Value> = RxPagedListBuilder(datasourceFactory, config)

    /**
     * Build a pagingDataStream by combining [pagingState] with [PagedList] conversion
     * result to [PagingData].
     * @param pagingState stream of paging data.
     * @return LiveData instance.
     */
    fun pagingDataStream(pagingState: Observable<PagingState>): LiveData<StateWithData<Value>> {
        // Seeding Loading here and an empty PagingData below lets combineLatest emit at once,
        // before any real state or list arrives.
        val state = pagingState.startWith(PagingState.PagingStateLoading).toFlowable(BackpressureStrategy.BUFFER)
        val pageList = pagedList.buildFlowable(BackpressureStrategy.BUFFER)
            .map { FirstPageMapper.wrapPage(it) }
            .startWith(PagingData(null))

        // Emits whenever either side changes, pairing it with the latest value of the other. Both
        // sides buffer, so no state or list is dropped.
        return Flowable.combineLatest(state, pageList, PagingStateDataCombiner())
            .run(LiveDataReactiveStreams::fromPublisher)
    }

    /**
     * Paging state and data combiner.
     */
    private class PagingStateDataCombiner<Value> :
        BiFunction<PagingState, PagingData<Value>, StateWithData<Value>> {
        override fun apply(
            t1: PagingState,
            t2: PagingData<Value>
        ): StateWithData<Value> =
            StateWithData(
                t1,
                t2
            )
    }

    /**
     * Wraps a page into [PagingData].
     */
    private object FirstPageMapper {
        fun <Value> wrapPage(it: PagedList<Value>): PagingData<Value> = PagingData(it)
    }
}
