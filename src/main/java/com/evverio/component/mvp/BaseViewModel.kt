/*
 * Base ViewModel that runs coroutines on a main-thread scope, keeps its own ViewModelStore for
 * child view models, turns Apollo queries and mutations into suspend calls, and builds OkHttpUtils
 * requests tagged with itself. Because every HTTP builder carries this tag and child models live
 * in modelStore, onCleared can cancel the coroutine scope, the tagged requests and the child
 * models together.
 */
package com.evverio.component.mvp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.evverio.component.Component
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.builder.GetBuilder
import com.zhy.http.okhttp.builder.PostStringBuilder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import okhttp3.MediaType

open class BaseViewModel : ViewModel(), ViewModelStoreOwner, CoroutineScope by MainScope() {
    /**
     * Built on this object as the ViewModelStoreOwner, so models from getViewModel are stored in
     * modelStore and are cleared with this view model rather than with the screen.
     */
    private val provider: ViewModelProvider by lazy { ViewModelProvider(this) }
    private val modelStore by lazy { ViewModelStore() }

    override fun getViewModelStore(): ViewModelStore {
        return modelStore
    }

    val PAGE_SIZE = 20

    open fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return provider.get(modelClass)
    }

    /**
     * Cancelling the scope first stops coroutines still suspended in apolloQuery or apolloMutate
     * before the HTTP tag and child store are cleared.
     */
    override fun onCleared() {
        //如果界面被销毁 则进行资源释放
        cancel()
        // Only affects requests built through postJson, post or get, since those are tagged with
        // this instance.
        OkHttpUtils.getInstance().cancelTag(this)
        modelStore.clear()
        super.onCleared()
    }

    /**
     * The callback-based Apollo call is bridged to a CompletableDeferred: data completes it, a
     * failure completes it exceptionally, and null data cancels it. Building the call sits outside
     * the try, so an exception from getApolloClient or query reaches the caller unchanged.
     */
    suspend fun <D : Operation.Data, T, V : Operation.Variables> apolloQuery(query: Query<D, T, V>): T {
        var deferred = CompletableDeferred<T>()
        var call = Component.getInstance().getApolloClient().query(query)
        try {
            // The handler runs on any completion, but only a cancellation (null data or a caught
            // exception) cancels the Apollo call.
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
            call.enqueue(object : ApolloCall.Callback<T>() {
                override fun onResponse(response: Response<T>) {
                    response.data?.let {
                        deferred.complete(it)
                    } ?: deferred.cancel("数据为空")
                }

                override fun onFailure(e: ApolloException) {
                    deferred.completeExceptionally(e)
                }

            })
        } catch (e: Exception) {
            // An exception thrown while registering or enqueuing becomes a cancellation, so await
            // throws CancellationException instead of the original exception.
            deferred.cancel("请求异常")
        }

        // Suspends until a callback settles the deferred; a request failure surfaces as
        // ApolloException, empty data as CancellationException.
        return deferred.await()
    }

    /**
     * Same bridge as apolloQuery, except the call is created inside the try, so a failure building
     * it also ends as a cancellation.
     */
    suspend fun <D : Operation.Data, T, V : Operation.Variables> apolloMutate(mutation: Mutation<D, T, V>): T {
        var deferred = CompletableDeferred<T>()
        try {
            var call = Component.getInstance().getApolloClient().mutate(mutation)
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
            call.enqueue(object : ApolloCall.Callback<T>() {
                override fun onResponse(response: Response<T>) {
                    response.data?.let {
                        deferred.complete(it)
                    } ?: deferred.cancel("数据为空")
                }

                override fun onFailure(e: ApolloException) {
                    deferred.completeExceptionally(e)
                }

            })
        } catch (e: Exception) {
            deferred.cancel("请求异常")
        }

        // Suspends until a callback settles the deferred, with the same outcomes as apolloQuery.
        return deferred.await()
    }

    /**
     * Returns an unexecuted builder with a JSON media type; the caller sets the body and executes
     * it.
     */
    fun postJson(url: String): PostStringBuilder {
        return OkHttpUtils.postString().tag(this).url(url).mediaType(
            MediaType.parse("application/json; charset=utf-8")
        )
    }

    /**
     * Still a string-body builder, so the caller must pass an already form-encoded string.
     */
    fun post(url: String): PostStringBuilder {
        return OkHttpUtils.postString().tag(this).url(url).mediaType(
            MediaType.parse("application/x-www-form-urlencoded")
        )
    }

    fun get(url: String): GetBuilder {
        // The result of tag is cast back to GetBuilder so url can be chained and the specific
        // builder returned.
        return (OkHttpUtils.get().tag(this) as GetBuilder).url(url)
    }

}
