/*
 * Builds a subscription management screen with Compose. SubManageScreen gets a SubManageViewModel
 * and collects its flow of UserSubscribeState items. It reads two status flags from the model and
 * passes them, with a remembered click handler, to SubStateLayout, then places a static
 * description block below. SubStateLayout shows one of four card contents: a loading spinner, an
 * unsubscribing spinner, an empty message, or one row per subscription. Each row's button reports
 * clicks through the ObjectFunction callback.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.mem.SubManageViewModel
import java.util.TimeZone

@Composable
fun SubManageScreen(values: PaddingValues) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so each
    // recomposition reuses the same model and its state.
    val model: SubManageViewModel = viewModel()
    // collectAsState subscribes to the flow and triggers recomposition on each emission; reading
    // .value here gives this composition a snapshot of the list.
    val list = model.getFlow().collectAsState().value
    // padding(values) comes after background, so the gradient covers the whole area, including the
    // inset region, while the content stays inside the padding.
    val subScribeContainerModifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(
                    listOf(
                            colorResource(R.color.bgas_template_1_main_bg_color),
                            colorResource(R.color.bgas_template_1_main_bg_color_2)
                    )
            ), RectangleShape)
            .padding(values)
    Column(modifier = subScribeContainerModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
        val isLoading = model.isLoading()
        // The isCompleted result becomes the unsubscribing flag, which selects the second spinner
        // branch in SubStateLayout.
        val isUnsubscribing = model.isCompleted()
        // remember keyed on model keeps one SubManageClickHandler per model instance across
        // recompositions. It creates a new handler only when the model instance changes.
        val clickHandler = remember(model) { SubManageClickHandler(model) }
        SubStateLayout(isLoading, isUnsubscribing, list, clickHandler)
        ServiceDescriptionLayout()
    }
}

/**
 * When no callback is passed, the callback defaults to a new ObjectFunction.NoOpCallback instance.
 */
@Composable
fun SubStateLayout(isLoading: Boolean,
                   isUnsubscribing: Boolean,
                   list: List<UserSubscribeState>,
                   callback: ObjectFunction = ObjectFunction.NoOpCallback()) {
    Card(modifier = Modifier.padding(20.dp)
            , elevation = CardDefaults.elevatedCardElevation()) {
        // The 100dp minimum height keeps the card from shrinking around a lone spinner or message.
        // contentAlignment centres those single-item states.
        Box(modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 100.dp)
                .background(Color.White),
                contentAlignment = Alignment.Center
                                ) {
            // Branch order sets priority: loading wins over unsubscribing, which wins over the
            // empty check. Rows appear only when both flags are false and the list has entries.
            if (isLoading) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator()
                    Text(stringResource(R.string.bgas_sub_manage_loading)
                            , modifier = Modifier.padding(start = 10.dp))
                }
            } else if (isUnsubscribing) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator()
                    Text(stringResource(R.string.bgas_sub_manage_unsubscribing)
                            , modifier = Modifier.padding(start = 10.dp))
                }
            } else if (list.isEmpty()) {
                Text(stringResource(R.string.bgas_sub_manage_empty)
                , color = Color.Gray)
            } else {
                Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp), Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start,) {
                    Text(stringResource(R.string.bgas_sub_manage_platform_alipay),
                            color = Color.Gray,
                            fontSize = 12.sp)
                    // return@forEach skips an entry whose app is null, acting like continue inside
                    // this lambda.
                    list.forEach { state ->
                        val app = state.app ?: return@forEach
                        var periodName = app.name
                        // The label is the app name plus a renewal suffix when renewal is on,
                        // otherwise an expired suffix when expired, otherwise the bare name. For
                        // example, enabled=false and expired=true gives "Name-" followed by the
                        // expired string.
                        if (state.isSubscriptionEnabled) {
                            periodName = "$periodName-" + stringResource(R.string.bgas_sub_manage_automatic_renewal)
                        } else if (state.isExpired) {
                           // 已过期
                            periodName = "$periodName-" + stringResource(R.string.bgas_sub_manage_expired)

                        }
                        // isNeedCancel is true only when renewal is on and appLink is null or
                        // blank; a non-blank link forces it to false.
                        var isNeedCancel = state.isSubscriptionEnabled
                        if (!app.appLink.isNullOrBlank()) {
                            isNeedCancel = false
                        }
                        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.Top) {
                            Column(Modifier.padding(top = 5.dp)) {
                                Text(app.name,
                                        modifier = Modifier
                                                .background(Color(255,250,247,255), RoundedCornerShape(2.dp))
                                .padding(start = 2.dp, end = 2.dp)
                                ,
                                        color = Color(0xFFEE9700),
                                        fontSize = 10.sp,
                                )
                                Text(periodName,
                                    modifier = Modifier.padding(top = 5.dp),
                                    fontSize = 14.sp,
                                    color = Color.Black)
                                // nextRenewalDate is multiplied by 1000, so it is read as seconds
                                // and passed as milliseconds. The date is formatted as yyyy-MM-dd
                                // in UTC, so 86400 becomes 86400000 ms and shows 1970-01-02
                                // whatever the device zone.
                                Text(UtilFormatDateTool.formatUnixTimestamp(state.nextRenewalDate * 1000,
                                        UtilFormatDateTool.FormatterParams("yyyy-MM-dd")
                                                .asSetTimeZone(TimeZone.getTimeZone("UTC")).asSetDefaultLocal(true))
                                        ,
                                        modifier = Modifier.padding(top = 5.dp),
                                        fontSize = 12.sp,
                                        color = Color.Gray)
                            }
                            if (app.appLink.isNullOrBlank()) {
                                // The button is enabled only while auto-renewal is on, so the
                                // unsubscribing label can be clicked to cancel.
                                var disEnable = false
                                // disEnable becomes true only when auto-renewal is on, and it is
                                // passed as enabled, so only those rows get a clickable button.
                                if (state.isSubscriptionEnabled) {
                                    disEnable = true
                                }
                                var onClickRes = -1
                                // In this branch appLink is blank, so isNeedCancel equals
                                // isSubscriptionEnabled. Enabled buttons therefore always carry
                                // the unsubscribing label, and the resubscribe label only appears
                                // on disabled buttons. The initial -1 is overwritten on both
                                // paths.
                                if (isNeedCancel) {
                                    onClickRes = R.string.bgas_sub_manage_unsubscribing
                                } else {
                                    // 已过期
                                    onClickRes = R.string.bgas_sub_manage_resubscribe
                                }
                                // The small content padding and the 10dp by 0dp minimum size let
                                // the button shrink below Material's default dimensions to fit the
                                // row.
                                Button(
                                        enabled = disEnable,
                                        contentPadding = PaddingValues(3.dp,0.dp,3.dp,0.dp),
                                        modifier = Modifier.defaultMinSize(10.dp, 0.dp),
                                        onClick = {
                                    callback.invoke(100, arrayOf(app.bundleId), onClickRes)
                                }) {
                                    Text(stringResource(onClickRes), color = Color.White)
                                }

                            } else {
                                // Apps with a non-blank appLink always get this disabled button
                                // with an empty onClick, labelled with the change-platform string.
                                Button(
                                        enabled = false,
                                        contentPadding = PaddingValues(3.dp,0.dp,3.dp,0.dp),
                                        modifier = Modifier.defaultMinSize(10.dp, 0.dp),
                                                onClick = {}) {
                                    Text(stringResource(R.string.bgas_sub_manage_change_platform), color = Color.White)
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a fixed title and body from string resources, with no state or parameters. SubManageScreen
 * places it under the status card in the same column.
 */
@Composable
fun ServiceDescriptionLayout() {
    Column(modifier = Modifier
            .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
        Text(stringResource(R.string.bgas_sub_manage_service_desc_title)
                , color = Color.Black
                , fontSize = 16.sp)
        Text(stringResource(R.string.bgas_sub_manage_service_desc_body)
        , modifier = Modifier.padding(top = 10.dp)
        , color = Color.Gray
                , fontSize = 14.sp)
    }
}
