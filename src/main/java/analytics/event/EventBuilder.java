package analytics.event;

import android.support.v4.media.LoggerFactory;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.events.Events;

import org.json.JSONObject;

import analytics.json.JsonBuilder;

import analytics.log.LogSink;
import analytics.log.Logger;

import analytics.logging.Log;

import app.util.StringUtils;

/**
 * The event custom data list management builder.
 */
@AnyThread
public final class EventBuilder
{
    /**
     * Shared by all builders and created once in the static initializer.
     */
    @NonNull public static final Logger LOGGER;

    /**
     * Filled by the setters; each object is sent only when it has entries.
     */
    @NonNull public final JsonBuilder eventData;
    @NonNull public final JsonBuilder receiptData;
    @NonNull public final String      eventName;

    static
    {
        final LogSink sink = Log.getSink();
        LOGGER = LoggerFactory.create(sink, sink, "Events", "Event");
    }

    public EventBuilder(@NonNull final String eventName)
    {
        // Both objects start empty, so a builder with no setters called sends only the event name.
        this.eventData = JsonBuilder.create();
        this.receiptData = JsonBuilder.create();
        this.eventName = eventName;
    }

    /**
     * Sets the user id of the event.
     *
     * @param userId
     *         A {@link String} that represents the user id.
     *
     * @return This builder.
     */
    @NonNull
    public synchronized EventBuilder setUserId(@NonNull final String userId)
    {
        putString("user_id", userId);
        return this;
    }

    /**
     * Sets the name of the event.
     *
     * @param eventName
     *         A {@link String} that represents the name of the event.
     *
     * @return This builder.
     */
    @NonNull
    public synchronized EventBuilder setName(@NonNull final String eventName)
    {
        putString("name", eventName);
        return this;
    }

    /**
     * Sets a {@link String} describing what type of ad was shown.
     *
     * @param adType
     *         A {@link String} that represents the ad type.
     *
     * @return This builder.
     */
    @NonNull
    public synchronized EventBuilder setAdType(@NonNull final String adType)
    {
        putString("ad_type", adType);
        return this;
    }

    /**
     * Sets a description of the event.
     *
     * @param description
     *         A {@link String} that represents a description of the event.
     *
     * @return This builder.
     */
    @NonNull
    public synchronized EventBuilder setDescription(@NonNull final String description)
    {
        putString("description", description);
        return this;
    }

    /**
     * Sets the currency code for the monetary value.
     *
     * @param currencyCode
     *         A {@link String} that represents the currency code.
     *
     * @return This builder.
     */
    @NonNull
    public synchronized EventBuilder setCurrency(@NonNull final String currencyCode)
    {
        putString("currency", currencyCode);
        return this;
    }

    /**
     * Sets the monetary value for the price of the item.
     *
     * @param price
     *         A double value representing the price.
     */
    public synchronized void setPrice(final double price)
    {
        if (StringUtils.isBlank("price")) {
            LOGGER.logError("setCustomNumberValue for key price failed, invalid input");
            return;
        }
        eventData.putDouble("price", price);
    }

    /**
     * Puts a string value in the event data, logging an error if the key or value is blank.
     *
     * @param key
     *         A {@link String} that represents the key used to store the value.
     * @param value
     *         A {@link String} that represents the value to store with the key.
     */
    public synchronized void putString(
            @NonNull final String key,
            @NonNull final String value)
    {
        // Blank keys or values are logged and dropped, so a setter given blank input leaves any
        // earlier value for that key as it was.
        if (StringUtils.isBlank(key) || StringUtils.isBlank(value)) {
            LOGGER.logError("setCustomStringValue for key " + key + " failed, invalid input");
            return;
        }

        eventData.put(key, value);
    }

    /**
     * Sets the monetary value for the price of the item.
     *
     * @param price
     *         A double value representing the price.
     *
     * @return This builder.
     */
    @NonNull
    public synchronized EventBuilder withPrice(final double price)
    {
        // Chaining form of setPrice.
        setPrice(price);
        return this;
    }

    /**
     * Sets a {@link String} identifying the content or product.
     *
     * @param contentId
     *         A {@link String} that identifies the content.
     *
     * @return This builder.
     */
    @NonNull
    public synchronized EventBuilder setContentId(@NonNull final String contentId)
    {
        putString("content_id", contentId);
        return this;
    }

    /**
     * Sets a {@link String} describing where in the app the ad was displayed.
     *
     * @param placement
     *         A {@link String} that represents the placement.
     *
     * @return This builder.
     */
    @NonNull
    public synchronized EventBuilder setPlacement(@NonNull final String placement)
    {
        putString("placement", placement);
        return this;
    }

    /**
     * Sets the user name of the event.
     *
     * @param userName
     *         A {@link String} that represents the user name.
     *
     * @return This builder.
     */
    @NonNull
    public synchronized EventBuilder setUserName(@NonNull final String userName)
    {
        putString("user_name", userName);
        return this;
    }

    /**
     * Builds the event and queues it for sending.
     */
    public final void send()
    {
        final Events instance = Events.getInstance();
        final Logger logger = Events.LOGGER;
        Log.logApiCall(logger, "Host called API: Send Event");
        // A blank event name is logged and nothing is queued.
        if (StringUtils.isBlank(eventName)) {
            logger.logError("sendWithEvent failed, invalid event");
        } else {
            final JSONObject event;
            // Building under the builder's lock stops concurrent setters from changing the data
            // partway through.
            synchronized (this) {
                final JsonBuilder finalEvent = JsonBuilder.create();
                // Empty objects are left out, so with only a price set the event holds event_name
                // and event_data and no receipt key.
                finalEvent.put("event_name", eventName);

                // Event data is an object.
                if (eventData.length() > 0) {
                    finalEvent.putObject(eventData.toJson(), "event_data");
                }

                // Receipt data is an object.
                if (receiptData.length() > 0) {
                    finalEvent.putObject(receiptData.toJson(), "receipt");
                }

                event = finalEvent.build();
            }
            // The built event is wrapped in a new builder and offered to the shared Events
            // instance's queue, which is then flushed.
            final JsonBuilder queuedEvent = new JsonBuilder(event);
            instance.queue.offer(queuedEvent);
            instance.flush();
        }
    }
}
