/*
 * Sets up shared SDK state, keeps tracked events in a local Room database and posts them in
 * batches to a stats endpoint. init must run first: it fills the SdkState singleton from shared
 * preferences, builds the database, loads config, and either registers a new client or patches
 * fields of a known one. trackEvent turns one call into entities and hands them to a background
 * task that saves them and then calls flushEvents. flushEvents reads every stored row, applies
 * per-try and per-day limits and posts the rows. The isSending flag in SdkState blocks a second
 * send until the failure callback or the response task clears it.
 */
package dora.events;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import client.AdvertiserIdHandler;
import client.AdvertiserIdTask;
import client.ClientUpdater;
import client.JsonBuilder;
import client.NewClientCallback;
import client.ReferrerHandler;
import client.ReferrerStateListener;

import com.calldorado.doralytics.sdk.DoraSDK;
import com.calldorado.doralytics.sdk.base.ConfigManager;
import com.calldorado.doralytics.sdk.base.DoraEventValue;
import com.calldorado.doralytics.sdk.base.SdkState;
import com.calldorado.doralytics.sdk.database.event.EventsDBHolder;
import com.calldorado.doralytics.sdk.database.event.EventsDBProvider;
import com.calldorado.doralytics.sdk.network.ClientApiProvider;
import com.calldorado.doralytics.sdk.network.StatsApiProvider;
import com.calldorado.doralytics.sdk.network.StatsNetworkAPI;

import dto.EventDto;

import entity.EventEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.ClientInfo;
import model.NewClientRequest;

import payload.EventsRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DoraSdkManager {

    public static synchronized void init(Context context, String baseUrl, String apiKey,
                                         HashMap<String, String> params,
                                         DoraSDK.DoraCallback callback,
                                         DoraSDK.DoraConfigCallback configCallback) {
        // A null context is reported through callback, so callback must be non-null even here.
        if (context == null) {
            callback.onSdkNotInit();
            return;
        }
        Context appContext = context.getApplicationContext();
        SdkState state = SdkState.INSTANCE;
        // Setup runs once: while isInitStarted stays true, later calls do nothing, and a different
        // baseUrl or apiKey passed later is ignored.
        if (!state.isInitStarted) {
            state.isInitStarted = true;
            state.baseUrl = baseUrl;
            state.apiKey = apiKey;
            state.prefs = appContext.getSharedPreferences("doraSdk", 0);
            // A stored "0" means no key yet; a random UUID is then made and saved, so later
            // launches reuse the same client key.
            String clientKey = state.prefs.getString("client_key", "0");
            if (clientKey.equals("0")) {
                clientKey = UUID.randomUUID().toString();
                state.prefs.edit().putString("client_key", clientKey).apply();
            }
            state.clientKey = clientKey;
            // These saved flags decide below whether the client counts as registered and which
            // client fields still need to be requested or patched.
            state.isHandshake = state.prefs.getBoolean("isHandshake", false);
            state.shouldRequestReferrer = state.prefs.getBoolean("shouldRequestReferrer", false);
            state.shouldPatchReferrer = state.prefs.getBoolean("shouldPatchReferrer", false);
            state.shouldRequestAdvertiserId = state.prefs.getBoolean("shouldRequestAdvertiserId", false);
            state.shouldPatchAdvertiserId = state.prefs.getBoolean("shouldPatchAdvertiserId", false);
            // The day number and daily count back the 10000-events-per-day limit in flushEvents.
            state.lastSavedDayNr = state.prefs.getInt("lastSavedDayNr", 0);
            state.numberOfEventsToday = state.prefs.getInt("numberOfEventsToday", 0);
            state.localConfigVersion = state.prefs.getString("localConfigVersion", "0");
            state.configRequestTime = state.prefs.getLong("configRequestTime", 0);
            state.campaignName = state.prefs.getString("campaignName", "");
            state.clientInfo = new ClientInfo(appContext);
            state.isInitialized = true;
            // Init params are kept only for a client not yet registered, and only when there are
            // at most 30; with 31 or more none are stored and the callback is told.
            if (params != null && !state.isHandshake) {
                if (params.size() <= 30) {
                    state.initParams = params;
                } else {
                    callback.onMaxParamsSetExceeded();
                }
            }
            EventsDBProvider eventsProvider = EventsDBProvider.INSTANCE;
            RoomDatabase.Builder<EventsDBHolder> dbBuilder =
                    Room.databaseBuilder(appContext, EventsDBHolder.class, "dora_events");
            // Room tries the given migration first; when no migration path fits, it drops and
            // recreates the tables, which loses any unsent events.
            dbBuilder.addMigrations(EventsDBProvider.MIGRATION);
            dbBuilder.fallbackToDestructiveMigration();
            eventsProvider.database = dbBuilder.build();
            ConfigManager configManager = ConfigManager.INSTANCE;
            // Context and callback are set under the ConfigManager lock before loadConfig(false)
            // runs, so loading sees both.
            synchronized (configManager) {
                configManager.context = appContext;
                configManager.configCallback = configCallback;
                configManager.loadConfig(false);
            }
            // For a registered client, referrer and advertiser id are each requested again when
            // their should-request flag is set, and otherwise patched when needsPatch reports it;
            // platform is patched whenever needsPatch says so.
            if (state.isHandshake) {
                ClientUpdater.Field referrer = ClientUpdater.Field.REFERRER;
                boolean shouldRequestReferrer = state.shouldRequestReferrer;
                ClientUpdater.Field advertiserId = ClientUpdater.Field.ADVERTISER_ID;
                boolean shouldRequestAdvertiserId = state.shouldRequestAdvertiserId;
                // All needsPatch results are read up front, before any request or patch starts.
                boolean hasReferrer = state.needsPatch(referrer);
                boolean hasAdvertiserId = state.needsPatch(advertiserId);
                ClientUpdater.Field platform = ClientUpdater.Field.PLATFORM;
                boolean hasPlatform = state.needsPatch(platform);
                if (shouldRequestReferrer) {
                    ReferrerHandler referrerListener = new ReferrerHandler();
                    r2.a_2 referrerClient =
                            new r2.a_2(appContext);
                    referrerClient.g(new ReferrerStateListener(referrerClient, referrerListener));
                } else {
                    if (hasReferrer) {
                        ClientUpdater.patch(referrer);
                    }
                }
                if (shouldRequestAdvertiserId) {
                    AdvertiserIdHandler advertiserIdHandler = new AdvertiserIdHandler();
                    // The advertiser id lookup gets its own single-thread executor; shutdown lets
                    // the queued task finish and then frees the thread.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(new AdvertiserIdTask(appContext, advertiserIdHandler));
                    executorService.shutdown();
                } else {
                    if (hasAdvertiserId) {
                        ClientUpdater.patch(advertiserId);
                    }
                }
                if (hasPlatform) {
                    ClientUpdater.patch(platform);
                }
            } else {
                // An unregistered client posts a new-client request, and NewClientCallback handles
                // the reply asynchronously.
                ClientApiProvider.INSTANCE.api
                        .postNewClient(state.baseUrl, new NewClientRequest(appContext))
                        .enqueue(new NewClientCallback(appContext));
            }
            // The int is widened to long before multiplying, so large second counts don't
            // overflow. For example, 3600 s gives 3,600,000 ms, so a request saved at time T is
            // repeated only after T + 3,600,000. With the saved time defaulting to 0, the first
            // init always requests config.
            long configLifeMs =
                    (long) ConfigManager.getInt("core", "minimum_config_life_seconds", 0) * 1000;
            if (System.currentTimeMillis() > state.configRequestTime + configLifeMs) {
                ClientUpdater.requestConfig();
            }
        }
    }

    /**
     * eventRecords is used only for its size in the limit checks; the payload is built from every
     * row in the database, so older unsent rows go out with the new ones.
     */
    public static synchronized void flushEvents(List<EventEntity> eventRecords,
                                                DoraSDK.DoraCallback callback) {
        SdkState state = SdkState.INSTANCE;
        EventsDBHolder database = EventsDBProvider.INSTANCE.database;
        // While a send is in flight this returns at once, and the rows just saved wait in the
        // database for a later flush.
        if (state.isSending) {
            return;
        }
        state.isSending = true;
        long time = System.currentTimeMillis();
        // Rows that deleteExpired removes for the current time are gone before getAll runs, so
        // they are not sent.
        database.eventDao().deleteExpired(time);
        boolean shouldEnqueue = false;

        int sendEventsAmount = eventRecords.size();
        int savedDay = state.lastSavedDayNr;
        int eventsSentInDay = state.numberOfEventsToday;
        // Only DAY_OF_YEAR is compared. On a new day the count drops to 0 and the limit check is
        // skipped for this call. On the same day, for example, 9990 already sent plus 20 new gives
        // 10010 > 10000, so the call ends with onMaxEventsPerDayExceeded.
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (currentDay != savedDay) {
            state.lastSavedDayNr = currentDay;
            state.prefs.edit().putInt("lastSavedDayNr", currentDay).apply();
            state.numberOfEventsToday = 0;
            state.prefs.edit().putInt("numberOfEventsToday", 0).apply();
        } else {
            if (sendEventsAmount + eventsSentInDay > 10000) {
                shouldEnqueue = true;
            }
        }

        if (!shouldEnqueue) {
            // More than 50 new events in one call is refused, but those rows stay stored.
            if (eventRecords.size() > 50) {
                callback.onMaxEventsPerTryExceeded();
                state.isSending = false;
                return;
            }

            // The raw list holds EventEntity rows; an empty table means there is nothing to send,
            // and the flag is cleared.
            List dbEvents = database.eventDao().getAll();
            if (dbEvents.size() == 0) {
                state.isSending = false;
                return;
            }

            // The daily count grows by the new events only, not by the older stored rows sent with
            // them.
            eventsSentInDay = state.numberOfEventsToday + eventRecords.size();
            state.numberOfEventsToday = eventsSentInDay;
            state.prefs.edit().putInt("numberOfEventsToday", eventsSentInDay).apply();

            // Each stored event yields a transfer object carrying its name, label, params and value
            ArrayList preparedEvents = new ArrayList();
            Iterator iterator = dbEvents.iterator();
            while (iterator.hasNext()) {
                EventEntity entity = (EventEntity) iterator.next();
                String name = entity.name;
                EventDto event = new EventDto();
                event.name = name;
                String label = entity.label;
                // A label of "0" becomes null, just as a null label leaves event.label at its
                // default.
                if (label != null) {
                    event.label = label.equals("0") ? null : label;
                }
                String paramsString = entity.params;
                if (paramsString != null) {
                    HashMap<String, String> params;
                    // For text such as {"a":"1","b":"2"}, dropping the first two and last two
                    // characters leaves a":"1","b":"2. That splits into a":"1 and b":"2, and each
                    // of those into a key and a value. Pieces without a value are skipped, and
                    // text shorter than 3 characters gives no params.
                    if (!paramsString.isEmpty() && paramsString.length() >= 3) {
                        params = new HashMap<>();
                        // Splits the stored text into "key":"value" pairs
                        String[] pairs = paramsString.substring(2, paramsString.length() - 2).split("\",\"");
                        if (pairs.length > 0) {
                            for (String pair : pairs) {
                                String[] keyValue = pair.split("\":\"");
                                if (keyValue.length > 1) {
                                    params.put(keyValue[0], keyValue[1]);
                                }
                            }
                        }
                    } else {
                        params = null;
                    }
                    // Only a non-empty map is copied onto the event; otherwise event.params keeps
                    // its default.
                    if (params != null && !params.isEmpty()) {
                        event.params = new HashMap<>(params);
                    }
                }
                long value = entity.value;
                event.value = value;
                preparedEvents.add(event);
            }

            String baseUrl = state.baseUrl;
            StatsNetworkAPI api = StatsApiProvider.INSTANCE.api;
            // Session and client are refreshed right before the request is built and sent.
            state.refreshSession();
            state.refreshClient();

            // The request is queued asynchronously, and isSending stays true until one of the
            // callbacks below runs.
            api.sendEvent(baseUrl, new EventsRequest(preparedEvents)).enqueue(new Callback<Void>() {
                @Override
                public final void onFailure(Call<Void> call, Throwable th) {
                    // On a network failure nothing is deleted, so the same rows are sent again on
                    // the next flush.
                    SdkState.INSTANCE.isSending = false;
                }

                @Override
                public final void onResponse(Call<Void> call, Response<Void> response) {
                    // Any response, even an error status, goes to HandleSendResponseTask off the
                    // callback thread. That task deletes exactly the dbEvents list that was sent,
                    // and only on success, so rows saved during the send survive.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(new HandleSendResponseTask(response, database, dbEvents, SdkState.INSTANCE));
                    executorService.shutdown();
                }
            });
        } else {
            callback.onMaxEventsPerDayExceeded();
            state.isSending = false;
        }
    }

    /**
     * Adds or replaces one SDK-wide param in SdkState.params. Nothing is stored when the SDK is
     * not initialized, when 30 params already exist (31 > 30, even if the key is already present),
     * when the key or value is null or empty, or when the characters are illegal. Every case but
     * the empty one reports through callback.
     */
    public static void addParam(String key, String value,
                                DoraSDK.DoraCallback callback) {
        SdkState state = SdkState.INSTANCE;
        boolean shouldAdd = true;
        if (!state.isInitialized) {
            callback.onSdkNotInit();
            shouldAdd = false;
        } else {
            HashMap<String, String> params = state.params;
            if (params != null && params.size() + 1 > 30) {
                callback.onMaxParamsSetExceeded();
                shouldAdd = false;
            } else {
                if (key != null && !key.isEmpty() && value != null && !value.isEmpty()) {
                    if (JsonBuilder.containsIllegalCharacters(key, value)) {
                        callback.onIllegalCharactersInParams();
                        shouldAdd = false;
                    }
                } else {
                    shouldAdd = false;
                }
            }
        }
        if (shouldAdd) {
            if (state.params == null) {
                state.params = new HashMap<>();
            }
            String currentValue = state.params.get(key);
            if (currentValue == null || !currentValue.equals(value)) {
                state.params.put(key, value);
            }
        }
    }

    /**
     * Builds one EventRecord and converts it to entities on the caller's thread, then saves and
     * flushes on a new single-thread executor, so the caller doesn't wait for the database or the
     * network.
     */
    public static void trackEvent(String name, String label, DoraEventValue eventValue, int duration,
                                  HashMap<String, String> params,
                                  DoraSDK.DoraCallback callback) {
        SdkState state = SdkState.INSTANCE;
        if (!state.isInitialized) {
            callback.onSdkNotInit();
            return;
        }
        ArrayList records = new ArrayList();
        records.add(new EventRecord(name, label, eventValue, duration, params));
        ArrayList preparedEvents = JsonBuilder.toEntities(state, records);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new SaveAndSendEventTask(preparedEvents, callback));
        executor.shutdown();
    }
}
