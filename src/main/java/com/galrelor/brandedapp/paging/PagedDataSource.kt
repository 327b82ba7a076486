/*
 * Boundary callback that fills a local cache page by page through a DataSourceDelegate and
 * publishes progress on pagingState. With zero items it loads page 0 if the enabled count is
 * positive. At the end of the list it compares two remote counts to decide whether to load the
 * next page. Work runs on the io scheduler and is tracked in disposables.
 */
package com.galrelor.brandedapp.paging

import androidx.paging.PagedList
import com.galrelor.brandedapp.core.domain.setting.Setting
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class PagedDataSource<Param, Value : Any>(
    private val param: Param,
    private val config: PagedList.Config,
    private val pagingSource: DataSourceDelegate<Param, Value>,
    val pagingState: BehaviorSubject<PagingState> = BehaviorSubject.create<PagingState>(),
    val disposables: CompositeDisposable = CompositeDisposable()
) :
    PagedList.BoundaryCallback<Value>() {

    override fun onItemAtEndLoaded(itemAtEnd: Value) {
        super.onItemAtEndLoaded(itemAtEnd)
        // The counts are paired as total (Setting.Unset) and connected (Setting.Enabled). Any
        // error is swallowed by onErrorComplete, so Complete is still emitted.
        disposables.add(
            Single.zip(
                pagingSource.fetchRemoteCount(Setting.Unset, param),
                pagingSource.fetchRemoteCount(Setting.Enabled, param),
                ConnectedCountsZip
            )
                .flatMapCompletable { (total, connected) ->
                    when {
                        // The next page index is total / pageSize: with pageSize 20, total 40 and
                        // connected 55, page 2 is loaded.
                        connected > config.pageSize && connected > total -> {
                            pagingState.onNext(PagingState.PagingStateLoadingMore)
                            pagingSource.loadCachePage(
                                param = param,
                                page = total / config.pageSize,
                                pageSize = config.pageSize
                            )
                        }
                        // Equal counts, or connected above total but not above pageSize, fall
                        // through to a plain completion.
                        connected < total -> pagingSource.emptyCompletable()
                        else -> Completable.complete()
                    }
                }
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe { pagingState.onNext(PagingState.PagingStateComplete) }
        )
    }

    override fun onItemAtFrontLoaded(itemAtFront: Value) {
        super.onItemAtFrontLoaded(itemAtFront)
        // Reaching the front only reports Complete and starts no load.
        pagingState.onNext(PagingState.PagingStateComplete)
    }

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        // Clearing disposes any in-flight work, including an end-of-list load, before the fresh
        // first-page load starts.
        disposables.clear()
        pagingState.onNext(PagingState.PagingStateLoading)
        disposables.add(
            pagingSource.fetchRemoteCount(Setting.Enabled, param)
                .flatMap { count ->
                    return@flatMap if (count > 0)
                        // The count is passed on after the page loads so the subscriber can choose
                        // Complete or Empty.
                        pagingSource.loadCachePage(param, 0, config.pageSize).andThen(Single.just(count))
                    else Single.just(count)
                }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { count ->
                        if (count > 0) pagingState.onNext(PagingState.PagingStateComplete)
                        else pagingState.onNext(PagingState.PagingStateEmpty)

                    },
                    { t ->
                        pagingState.onNext(PagingState.PagingStateComplete)
                        // Complete is emitted first and the error state last, so subscribers end
                        // on the error.
                        t?.let {
                            pagingState.onNext(PagingState.PagingStateError(t))
                        }
                    }
                )
        )
    }

    /**
     * Pairs the two counts so flatMapCompletable can destructure them as (total, connected).
     */
    private object ConnectedCountsZip : BiFunction<Int, Int, Pair<Int, Int>> {
        override fun apply(t1: Int, t2: Int): Pair<Int, Int> = t1 to t2
    }

}
