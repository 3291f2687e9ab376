/*
 * Runs the account services' startup in two phases. init2 runs once, guarded by initialized, and
 * rejects non-application contexts. It sets up MMKV storage, calls init on each registered IInit,
 * registers payment providers and purchase channels, attaches the store, optionally requests
 * remote config, and opens the native library. agreePrivacy runs once after that: it runs any
 * grade dialog deferred by onGoodReputationResult, notifies IInit services and the native library,
 * and fills in the device model. Remote results arrive asynchronously in onRemoteConfigResult and
 * onGoodReputationResult, which copy product lists into the repository and pass results on to
 * services and callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ralbenex.accountservices.JniLib;
import com.ralbenex.accountservices.grade.GoodReputationBean;
import com.ralbenex.accountservices.interfaces.IInit;
import com.ralbenex.accountservices.interfaces.IRemoteConfig;
import com.tencent.mmkv.MMKV;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.blankj.utilcode.util.DeviceUtils;

public final class AccountConfig {

    /**
     * Supplies the context, purchase, product and grade-host settings read during startup and in
     * the async result handlers.
     */
    public final ConfigHolder repository;
    /**
     * Provides the channel, channel info and debug flag; init2 calls attach on it with the
     * application.
     */
    public final AccountOptions store;

    /**
     * Set by the first init2 call; later init2 calls return at once, and agreePrivacy stops with
     * an error while it is false.
     */
    public AtomicBoolean initialized;
    /**
     * Set by the first agreePrivacy call; onGoodReputationResult reads it to choose between
     * showing the grade dialog now and deferring it.
     */
    public AtomicBoolean privacyInitialized;
    /**
     * Holds the first IRemoteConfig service found by loadRemoteConfig; stays null if none is
     * registered or remote config is disabled.
     */
    public IRemoteConfig remoteConfig;

    // Good-reputation task waiting for the privacy agreement.
    public Function0 pendingReputationCall;

    public AccountConfig(ConfigHolder repo, AccountOptions store) {
        this.repository = repo;
        this.store = store;
        this.initialized = new AtomicBoolean(false);
        this.privacyInitialized = new AtomicBoolean(false);
    }

    /**
     * Passes the activity to every registered IInit service, in registry order.
     */
    public final void initActivity(Activity activity) {
        Logger2.INSTANCE.log("activity init");
        Iterator<IInit> it = ServiceRegistry.INSTANCE.getServices(IInit.class).iterator();
        while (it.hasNext()) {
            IInit service = it.next();
            service.init(activity);
        }
    }

    /**
     * Offers the update check to each IInit in turn and stops at the first one that returns true;
     * the callback is only handed to the services, never invoked here.
     */
    public final void checkAppUpdate(
            ComponentActivity activity,
            boolean manual,
            Function1 callback) {
        Logger2.INSTANCE.log("checkAppUpdate");
        Iterator<IInit> it = ServiceRegistry.INSTANCE.getServices(IInit.class).iterator();
        while (it.hasNext()) {
            IInit service = it.next();
            boolean handled = service.checkUpdateApp(activity, manual, callback);
            if (handled) {
                return;
            }
        }
    }

    public final IRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    /**
     * One-time startup. callback receives the remote-config success flag and reputationCallback
     * the raw reputation string, but only when remote config is enabled and an IRemoteConfig
     * service exists.
     */
    public final void init2(
            Context context,
            Function1 callback,
            Function1 reputationCallback) {

        // compareAndSet lets exactly one caller through, even across threads; every later call
        // returns here without doing anything.
        if (!initialized.compareAndSet(false, true)) return;

        Logger2.INSTANCE.log("start as init ");

        Context appContext = context.getApplicationContext();

        // Rejects an Activity or any other non-application context, so the cast to Application
        // below holds.
        if (!(appContext instanceof Application)) {
            Failures.fail(
                    "AccountConfig.init() requires an Application context");
            return;
        }

        // Read once and reused for both store.attach and loadRemoteConfig.
        String channel = store.getChannel();

        repository.setContext(appContext);

        Application application = (Application) appContext;

        // Runs before initLibraries, so MMKV and the session data meter are ready when each
        // IInit.init is called.
        initStorage(application);
        initLibraries(application);

        AppContextHolder.INSTANCE.init(appContext);

        loadPurchaseInit();

        store.attach(application, channel);

        // When the repository disables remote config, remoteConfig stays null and neither callback
        // is ever called.
        if (!repository.isRemoteConfigDisabled()) {
            loadRemoteConfig(channel, callback, reputationCallback);
        }

        // The native library is opened only after all the Java-side setup above has finished.
        JniLib.INSTANCE.openNative(appContext);

        Logger2.INSTANCE.log("init success ");
    }

    /**
     * Second startup phase, to be called after init2 once the user accepts the privacy terms.
     */
    public final void agreePrivacy(Application app) {

        // Only the first call ever gets past this line.
        if (!privacyInitialized.compareAndSet(false, true)) return;

        // Without a prior init2, the call logs an error and returns.
        if (!initialized.get()) {
            Logger2.INSTANCE.error("AccountConfig",
                    "Call order incorrect, please call init() first!!!!");
            return;
        }

        // Runs the grade dialog that was deferred because the reputation result arrived before
        // consent.
        if (pendingReputationCall != null) {
            pendingReputationCall.invoke();
        }

        Iterator<IInit> it = ServiceRegistry.INSTANCE.getServices(IInit.class).iterator();
        while (it.hasNext()) {
            IInit s = it.next();
            s.needAgreePrivacyInit(app);
        }

        JniLib.INSTANCE.agreeToPrivacy(app);

        SessionTracker tracker = SessionTracker.INSTANCE;

        // Only in tracker modes 1 and 4 is an empty or null device model filled in, as
        // manufacturer and model joined by a bar, e.g. "X|Y".
        if (tracker.getMode() == 1 || tracker.getMode() == 4) {
            CharSequence device = tracker.getDeviceModel();
            if (device == null || device.length() == 0) {
                tracker.setDeviceModel(DeviceUtils.getManufacturer() + "|" + DeviceUtils.getModel());
            }
        }

        Logger2.INSTANCE.logAll(
                "mac->" + tracker.getMac(),
                "androidID->" + tracker.getAndroidId(),
                "deviceModel->" + tracker.getDeviceModel());

        Logger2.INSTANCE.log("init after agree privacy");
    }

    /**
     * Calls init(Application) on each registered IInit; init2 runs it right after storage is set
     * up.
     */
    public final void initLibraries(Application app) {
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        Iterator<IInit> it = registry.getServices(IInit.class).iterator();
        while (it.hasNext()) {
            IInit d = it.next();
            d.init(app);
        }
    }

    /**
     * Registers every PaymentProvider with PurchaseDispatcher and folds its pay type into the
     * purchase config's payTypes. Then it registers every PurchaseChannel with PurchaseManager,
     * each getting that same config object.
     */
    public final void loadPurchaseInit() {

        PurchaseConfig purchase = repository.getPurchaseConfig();

        Iterator<PaymentProvider> payIt =
                ServiceRegistry.INSTANCE.getServices(PaymentProvider.class).iterator();

        while (payIt.hasNext()) {
            PaymentProvider pay = payIt.next();
            Logger2.INSTANCE.log("load purchase init " + pay.getPayType());

            PurchaseDispatcher.INSTANCE.registerPurchaseHandler(pay);

            // A current value of 1 is replaced by the provider's type; any other value is OR-ed
            // with it. Example: payTypes 1 with type 4 gives 4, and payTypes 2 with type 4 gives
            // 6.
            int mask = purchase.getPayTypes() == 1
                    ? pay.getPayType()
                    : purchase.getPayTypes() | pay.getPayType();

            purchase.setPayTypes(mask);
        }

        // Channels get the purchase config after the loop above has finished updating its
        // payTypes.
        Iterator<PurchaseChannel> it2 = ServiceRegistry.INSTANCE.getServices(PurchaseChannel.class).iterator();

        while (it2.hasNext()) {
            PurchaseChannel p = it2.next();

            Logger2.INSTANCE.logAll(
                    "oppo->4",
                    "huawei->7",
                    "xiaomi->3",
                    "vivo->5",
                    "ali->1",
                    "wx->2");

            Logger2.INSTANCE.log("load purchase init " + p.getPayType());

            PurchaseManager.Companion.getInstance().register(p, purchase);
        }
    }

    /**
     * Uses only the first registered IRemoteConfig; if there is none, remoteConfig is not set and
     * neither callback is ever called.
     */
    public final void loadRemoteConfig(
            String channel,
            Function1 callback,
            Function1 reputationCallback) {

        ChannelInfo channelBean = store.getChannelInfo();
        boolean debug = store.isDebug();

        IRemoteConfig config =
                (IRemoteConfig) CollectionsKt.firstOrNull(
                        ServiceRegistry.INSTANCE.getServices(IRemoteConfig.class));

        if (config != null) {

            Logger2.INSTANCE.log("load remote config init ");

            remoteConfig = config;

            Logger2.INSTANCE.log("channel is " + channelBean.getName() + " ");

            // Both requests run in the process lifecycle scope; their results come back through
            // the lambdas, which cast them to Boolean and String.
            config.init(
                    channel,
                    channelBean.getName(),
                    debug,
                    LifecycleOwnerKt.getLifecycleScope(
                            ProcessLifecycleOwner.Companion.get()),
                    given0 -> onRemoteConfigResult(
                            this,
                            config,
                            callback,
                            (Boolean) given0));

            config.initGoodReputation(
                    channel,
                    LifecycleOwnerKt.getLifecycleScope(
                            ProcessLifecycleOwner.Companion.get()),
                    given0 -> onGoodReputationResult(
                            this,
                            reputationCallback,
                            (String) given0));
        }
    }

    public final void initStorage(Application app) {

        MMKV.initialize(app);

        SessionTracker.INSTANCE.setDataMeter(
                new AccountDataMeterImpl());
    }

    /**
     * Handles the remote config result. partner1 is the AccountConfig, partner2 the config that
     * answered, partner3 the optional callback and it the success flag. It copies non-empty
     * product lists into the repository's PdConfig, then passes the flag to every IInit and then
     * to the callback.
     */
    public static final Unit onRemoteConfigResult(
            AccountConfig partner1,
            IRemoteConfig partner2,
            Function1 partner3,
            boolean it) {

        Logger2.INSTANCE.log("request remote config success " + it);

        // Any exception while copying the lists is printed and swallowed, so the services and the
        // callback are still notified.
        try {
            PdConfig pd = partner1.repository.getPdConfig();

            Collection subPds = partner2.getHwSubPds();
            // A null or empty list leaves the existing PdConfig value untouched; a non-empty one
            // is replaced by a new list built with toList.
            if (subPds != null && !subPds.isEmpty()) {
                Logger2.INSTANCE.log("has sub pd config");
                List<String> subPdList = partner2.getHwSubPds();
                pd.setSubPds(
                        subPdList != null ? CollectionsKt.toList(subPdList) : null);
            }

            Collection prePds = partner2.getHwPrePds();
            if (prePds != null && !prePds.isEmpty()) {
                Logger2.INSTANCE.log("has per pd config");
                List<String> prePdList = partner2.getHwPrePds();
                pd.setPrePds(
                        prePdList != null ? CollectionsKt.toList(prePdList) : null);
            }

            Collection allPds = partner2.getHwAllPds();
            if (allPds != null && !allPds.isEmpty()) {
                List<String> allPdList = partner2.getHwAllPds();
                pd.setAllPds(
                        allPdList != null ? CollectionsKt.toList(allPdList) : null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Iterator<IInit> it2 =
                ServiceRegistry.INSTANCE.getServices(IInit.class).iterator();

        while (it2.hasNext()) {
            IInit s = it2.next();
            s.requestRemoteConfig(it);
        }

        if (partner3 != null) {
            partner3.invoke(it);
        }

        return Unit.INSTANCE;
    }

    /**
     * Parses the reputation string. When GradeHelper decides the grade should show, the dialog
     * starts at once if privacy is already agreed, and is otherwise stored for agreePrivacy. The
     * callback gets the string in every case, with null turned into an empty string.
     */
    public static final Unit onGoodReputationResult(
            AccountConfig partner1,
            Function1 callback,
            String it) {

        GoodReputationBean bean =
                GradeHelper.INSTANCE.parseRemoteConfig(it);

        if (GradeHelper.INSTANCE.shouldShowGrade(bean)) {

            if (partner1.privacyInitialized.get()) {

                GradeHelper.INSTANCE.startGradeDialogTask(
                        partner1.repository.getGradeHost(),
                        bean);

            } else {

                // A later result overwrites an earlier deferred one, so only the latest runs when
                // privacy is agreed.
                partner1.pendingReputationCall =
                        () -> applyGoodReputation(partner1, bean);
            }
        }

        Logger2.INSTANCE.log("request good reputation success ");

        if (callback != null) {
            callback.invoke(it != null ? it : "");
        }

        return Unit.INSTANCE;
    }

    /**
     * Target of the deferred call: starts the grade dialog with the repository's grade host and
     * the bean captured when the result arrived.
     */
    public static final Unit applyGoodReputation(
            AccountConfig partner1,
            GoodReputationBean bean) {

        GradeHelper.INSTANCE.startGradeDialogTask(
                partner1.repository.getGradeHost(),
                bean);

        return Unit.INSTANCE;
    }
}
