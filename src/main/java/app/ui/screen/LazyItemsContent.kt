/*
 * Item factory for a lazy list: for each index the list requests, it takes that InitServiceRow and
 * draws InitServiceCard with a fresh SnackbarActionLambda. That lambda gets the row plus all the
 * captured scope, states, snackbar host, Context, callbacks and string, so each card's action is
 * tied to its own row.
 */
package app.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import android.content.Context
import kotlinx.coroutines.CoroutineScope

class LazyItemsContent(
    private val items: List<InitServiceRow>,
    private val scope: CoroutineScope,
    private val data: MutableState<Any?>,
    private val context: MutableState<Any?>,
    private val kind1: MutableState<Any?>,
    private val scope1: SnackbarHostState,
    private val data2: Context,
    private val context2: MutableState<Any?>,
    private val kind2: Function2<Any?, Any?, Unit>,
    private val context3: String,
    private val context4: Function2<Any?, Any?, Unit>,
    private val data3: MutableState<Any?>,
    private val kind: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The index must lie within items, otherwise the lookup throws IndexOutOfBoundsException.
        val item = this.items[index]
        // kind is reduced to 0 or 1, so any nonzero value such as 5 is passed as 1.
        InitServiceCard(
            item,
            SnackbarActionLambda(
                item,
                this.scope,
                this.data,
                this.context,
                this.kind1,
                this.scope1,
                this.data2,
                this.context2,
                this.kind2,
                this.context3,
                this.context4,
                this.data3,
                if (this.kind == 0) 0 else 1))
    }
}
