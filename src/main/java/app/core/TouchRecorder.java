/*
 * Collects the records of one touch gesture and, when it ends, packs them into an AtData report
 * for an uploader. recordTouch starts a new list and session id on ACTION_DOWN and appends a
 * TouchEventRecord built by TouchEventRecorder for every event. On ACTION_UP or ACTION_CANCEL it
 * sums three accumulated fields into the last record, thins long gestures to at most 22 records
 * and enqueues the report. All state is kept in static fields shared by every caller.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;

import com.dorvitec.business.atc.AtData;

import java.util.ArrayList;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class TouchRecorder {
   public static final TouchRecorder INSTANCE;
   private static ArrayList<TouchEventRecord> touchEvents;
   private static String sessionId;

   static {
      TouchRecorder instance = new TouchRecorder();
      INSTANCE = instance;
      touchEvents = new ArrayList<>();
      String uuid = UUID.randomUUID().toString();
      Intrinsics.checkExpressionValueIsNotNull(uuid, StringDecoder.decode(""));
      sessionId = uuid;
   }

   private TouchRecorder() {
   }

   public final void recordTouch(Context context, MotionEvent event, int type) {
      Intrinsics.checkNotNull(context, StringDecoder.decode(""));
      Intrinsics.checkNotNull(event, StringDecoder.decode(""));
      // Action 0 is ACTION_DOWN; a fresh list and session id mark the start of a gesture.
      if(event.getAction() == 0) {
         touchEvents = new ArrayList<>();
         String uuid = UUID.randomUUID().toString();
         Intrinsics.checkExpressionValueIsNotNull(uuid, StringDecoder.decode(""));
         sessionId = uuid;
      }

      if(touchEvents != null) {
         ArrayList<TouchEventRecord> events = touchEvents;
         TouchEventRecorder recorder = TouchEventRecorder.INSTANCE;
         Resources resources = context.getResources();
         Intrinsics.checkExpressionValueIsNotNull(resources, StringDecoder.decode(""));
         TouchEventRecord record = recorder.createRecord(event, resources.getDisplayMetrics(), sessionId, 1);
         events.add(record);
         // Only ACTION_UP (1) and ACTION_CANCEL (3) finish a gesture; any other action just adds
         // its record.
         if(event.getAction() != 1 && event.getAction() != 3) {
            return;
         }

         Object lastObject = touchEvents.get(touchEvents.size() - 1);
         Intrinsics.checkExpressionValueIsNotNull(lastObject, StringDecoder.decode(""));
         TouchEventRecord lastRecord = (TouchEventRecord)lastObject;
         // The totals are stored as strings in the last record, so the report carries gesture-wide
         // sums there.
         long minorDistance = 0L;
         long majorDistance = 0L;
         long pressure = 0L;

         // Sums over all records, the last one included; null or non-numeric values add nothing.
         for(TouchEventRecord item : touchEvents) {
            try {
               String major = item.getAccumulated_touch_major_distance();
               majorDistance += major != null ? Long.parseLong(major) : 0L;
            } catch (NumberFormatException e) {
               ;
            }

            try {
               String minor = item.getAccumulated_touch_minor_distance();
               minorDistance += minor != null ? Long.parseLong(minor) : 0L;
            } catch (NumberFormatException e) {
               ;
            }

            try {
               String itemPressure = item.getAccumulated_pressure();
               pressure += itemPressure != null ? Long.parseLong(itemPressure) : 0L;
            } catch (NumberFormatException e) {
               ;
            }
         }

         lastRecord.setAccumulated_touch_minor_distance(String.valueOf(minorDistance));
         lastRecord.setAccumulated_touch_major_distance(String.valueOf(majorDistance));
         lastRecord.setAccumulated_pressure(String.valueOf(pressure));
         // totalCount keeps the unsampled size so the report carries it next to the thinned list.
         int totalCount = touchEvents.size();
         ArrayList<TouchEventRecord> sampled = touchEvents;
         // keep the first record, up to 20 evenly spaced ones and the last record
         if(touchEvents.size() > 22) {
            sampled = new ArrayList<>();
            sampled.add(touchEvents.get(0));
            // With 62 records step is (62 - 2) / 20 = 3, so positions 3, 6, ..., 60 are taken plus
            // 0 and 61; with 23 records step is 1 and positions 1 to 20 are taken plus 0 and 22.
            int step = (touchEvents.size() - 2) / 20;

            for(int sample = 1; sample <= 20; ++sample) {
               int position = sample * step;
               if(position < touchEvents.size()) {
                  sampled.add(touchEvents.get(position));
               }
            }

            sampled.add(touchEvents.get(touchEvents.size() - 1));
         }

         AtData data = new AtData(context, type, sampled, totalCount);
         ReportUploader uploader = TouchEventRecorder.INSTANCE.getHelper();
         // With no uploader the report is dropped, but the list is still reset below.
         if(uploader != null) {
            uploader.enqueue(data);
         }

         // The next event adds to this empty list even before another ACTION_DOWN arrives.
         touchEvents = new ArrayList<>();
      }

   }
}
