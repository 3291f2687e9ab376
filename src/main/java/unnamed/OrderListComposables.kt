/*
 * Renders a user's order history as a pull-to-refresh list of cards, with a link row above it that
 * opens the subscription management screen. MyOrderScreen gets a view model, collects its orders
 * as state, and passes the current list, a loading flag and a refresh callback to
 * OrderRecordListLayout. That layout owns the pull-to-refresh state, moves the list down with the
 * pull, draws one OrderRecordItemLayout card per record and overlays a centered placeholder when
 * the list is empty. Each card shows title and status first, then labeled fields, leaving out the
 * payment and validity lines when those values are null.
 */
package unnamed

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.mem.MyOrderViewModel
import com.ralbenex.accountservices.ui.subscription.SubscriptionManageActivity

/**
 * The gradient runs top to bottom between two color resources, and background comes before padding
 * in the chain, so the gradient also fills the innerPadding area.
 */
@Composable
fun MyOrderScreen(innerPadding: PaddingValues) {

    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the same view
    // model and its orders are reused across recompositions and configuration changes.
    val viewModel = viewModel<MyOrderViewModel>()

    // collectAsState recomposes this screen each time the orders flow emits a new list, and
    // orders.value below reads the latest one.
    val orders = viewModel.orders.collectAsState()

    Column(
        modifier = Modifier
        .background(
            brush = Brush.verticalGradient(
                colors = listOf(
                    colorResource(R.color.bgas_template_1_main_bg_color),
                    colorResource(R.color.bgas_template_1_main_bg_color_2),
                )
            )
        )
            .padding(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isLoading is read and getLoadAction() is called on each composition of this screen; the
        // lambda it returns becomes the pull-to-refresh callback.
        OrderRecordListLayout(
            list = orders.value,
            isRefreshing = viewModel.isLoading,
            onRefresh = viewModel.getLoadAction()
        )
    }
}

/**
 * The status text is chosen only from isValid, with the valid or the expired string, and a null
 * orderNo or createTime is formatted as an empty string, so those two labels always appear.
 */
@Composable
fun OrderRecordItemLayout(it: OrderRecord) {

    Card(
        modifier = Modifier
            .padding(15.dp)
            .fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 标题和状态
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Title and status share a row with SpaceBetween, so the title stays at the left
                // and the status at the right edge of the card.
                Text(
                    text = it.productTitle,
                    color = Color.Black,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = if (it.isValid) stringResource(R.string.bgas_order_status_valid)
                    else stringResource(R.string.bgas_order_status_expired),
                    color = Color.Gray
                )
            }

            // 订单ID
            Text(text = stringResource(R.string.bgas_order_id_label, it.orderNo ?: ""), color = Color.Gray)

            // 创建时间
            Text(text = stringResource(R.string.bgas_order_create_time_label, it.createTime ?: ""), color = Color.Gray)

            // 支付时间（如果有）
            it.pubTime?.let { pubTime ->
                Text(text = stringResource(R.string.bgas_order_pub_time_label, pubTime), color = Color.Gray)
            }

            // 有效期
            it.validTime?.let { validTime ->
                Text(text = stringResource(R.string.bgas_order_valid_time_label, validTime), color = Color.Gray)
            }

            // 支付类型
            Text(text = stringResource(R.string.bgas_order_pay_type_label, it.payTypeText), color = Color.Gray)
        }
    }
}

/**
 * Records are shown in the order given. The refresh indicator follows only the caller's
 * isRefreshing, so it keeps showing until the caller passes false.
 */
@Composable
fun OrderRecordListLayout(list: List<OrderRecord>, isRefreshing: Boolean, onRefresh: () -> Unit) {

    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val t = stringResource(R.string.bgas_sub_manage_title)
        // Tapping starts SubscriptionManageActivity through an explicit Intent built from the
        // composition's context.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .clickable { context.startActivity(Intent(context, SubscriptionManageActivity::class.java)) },
            text = t,
            color = Color.Blue,
            textAlign = TextAlign.Center
        )

        // Remembered across recompositions and shared by PullToRefreshBox and the list offset
        // below, so the indicator and the list follow the same pull distance.
        val state = rememberPullToRefreshState()
        // A pull released past the threshold calls onRefresh, and the indicator stays visible for
        // as long as isRefreshing is true.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            state = state
        ) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // The offset lambda reads distanceFraction during layout, so pulling does not
                // recompose the list. A fraction of 0.5 moves it by half of PositionalThreshold,
                // and the fraction can go above 1 when pulled past the threshold.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .offset {
                            // Move the list down along with the pull distance of the indicator
                            IntOffset(
                                0,
                                (PullToRefreshDefaults.PositionalThreshold * state.distanceFraction).roundToPx()
                            )
                        },
                    contentPadding = PaddingValues(vertical = 5.dp)
                ) {
                    // Items are addressed only by index, so after a refresh that reorders records,
                    // each slot is reused by position rather than by record.
                    items(list.size) {
                        OrderRecordItemLayout(list[it])
                    }
                }

                // The placeholder is composed after the LazyColumn in the same Box, so it is drawn
                // on top of the empty list instead of replacing it.
                if (list.isEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The Box centers the text vertically, and textAlign centers it
                        // horizontally within the full width, including any wrapped lines.
                        Text(
                            stringResource(R.string.bgas_no_order_records),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp)
                                .align(Alignment.Center),
                            color = Color.Gray,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
