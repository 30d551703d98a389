/*
 * Record of one page visit, with its timing, the page it came from and its target, flattened into
 * a string map for reporting. Fields other than name are not final, and only name has a getter
 * here. The constructor rejects a null type, sub type, origin, session or target. equals, hashCode
 * and toString each cover all sixteen fields.
 */
package app.core;

import app.core.TrackCategory.PageKind;
import java.util.Map;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.MapsKt;

public final class Page {
   @Nullable
   private String id;
   @NotNull
   private TrackCategory type;
   @NotNull
   private PageKind subType;
   @NotNull
   private TraceOrigin origin;
   @Nullable
   private String startPage;
   @Nullable
   private final String name;
   private long gesid;
   private long timeStamp;
   @NotNull
   private String session;
   /**
    * startTime, endTime and duration are stored exactly as passed. Nothing here derives duration
    * from the other two or checks that endTime is not before startTime.
    */
   private long startTime;
   private long endTime;
   private long duration;
   /**
    * target must be non-null, while targetId, originName and originId may be null.
    */
   @NotNull
   private String target;
   @Nullable
   private String targetId;
   @Nullable
   private String originName;
   @Nullable
   private String originId;

   public Page(@Nullable String id, @NotNull TrackCategory type, @NotNull PageKind subType, @NotNull TraceOrigin origin,
         @Nullable String startPage, @Nullable String name, long gesid, long timeStamp, @NotNull String session,
         long startTime, long endTime, long duration, @NotNull String target, @Nullable String targetId,
         @Nullable String originName, @Nullable String originId) {
      super();
      // If any of the five required parameters is null, the constructor throws before assigning a
      // field, so a Page never holds a null type, sub type, origin, session or target.
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(subType, "sub_type");
      Intrinsics.checkNotNullParameter(origin, "origin");
      Intrinsics.checkNotNullParameter(session, "session");
      Intrinsics.checkNotNullParameter(target, "target");
      this.id = id;
      this.type = type;
      this.subType = subType;
      this.origin = origin;
      this.startPage = startPage;
      this.name = name;
      this.gesid = gesid;
      this.timeStamp = timeStamp;
      this.session = session;
      this.startTime = startTime;
      this.endTime = endTime;
      this.duration = duration;
      this.target = target;
      this.targetId = targetId;
      this.originName = originName;
      this.originId = originId;
   }

   @Nullable
   public final String getName() {
      return this.name;
   }

   /**
    * Builds sixteen pairs in a fixed order through Kotlin's mapOf, which keeps that order. Longs
    * become decimal strings, type and origin become enum names, and the sub type goes through
    * getType. The nullable string fields pass through unchanged, so several values may be null.
    */
   @NotNull
   public final Map<String, String> toMap() {
      Pair[] pairs = new Pair[16];
      pairs[0] = TuplesKt.to("id", this.id);
      pairs[1] = TuplesKt.to("type", this.type.name());
      pairs[2] = TuplesKt.to("sub_type", this.subType.getType());
      pairs[3] = TuplesKt.to("origin", this.origin.name());
      Tracer tracer = Tracer.getInstance();
      Intrinsics.checkNotNullExpressionValue(tracer, "Tracer.getInstance()");
      // start_page comes from the Tracer singleton at call time, so calling toMap again after the
      // tracer's start page changes gives a different value.
      pairs[4] = TuplesKt.to("start_page", tracer.getStartPage());
      pairs[5] = TuplesKt.to("name", this.name);
      pairs[6] = TuplesKt.to("gesid", String.valueOf(this.gesid));
      // This map uses the key time_stamp, while Click uses timestamp, so code reading both maps
      // must handle each spelling.
      pairs[7] = TuplesKt.to("time_stamp", String.valueOf(this.timeStamp));
      pairs[8] = TuplesKt.to("session", this.session);
      pairs[9] = TuplesKt.to("start_time", String.valueOf(this.startTime));
      pairs[10] = TuplesKt.to("end_time", String.valueOf(this.endTime));
      pairs[11] = TuplesKt.to("duration", String.valueOf(this.duration));
      pairs[12] = TuplesKt.to("target", this.target);
      pairs[13] = TuplesKt.to("target_id", this.targetId);
      pairs[14] = TuplesKt.to("origin_name", this.originName);
      pairs[15] = TuplesKt.to("origin_id", this.originId);
      return MapsKt.mapOf(pairs);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if(this != other) {
         if(other instanceof Page) {
            Page page = (Page)other;
            if(Intrinsics.areEqual(this.id, page.id) && Intrinsics.areEqual(this.type, page.type) && Intrinsics.areEqual(this.subType, page.subType) && Intrinsics.areEqual(this.origin, page.origin) && Intrinsics.areEqual(this.startPage, page.startPage) && Intrinsics.areEqual(this.name, page.name) && this.gesid == page.gesid && this.timeStamp == page.timeStamp && Intrinsics.areEqual(this.session, page.session) && this.startTime == page.startTime && this.endTime == page.endTime && this.duration == page.duration && Intrinsics.areEqual(this.target, page.target) && Intrinsics.areEqual(this.targetId, page.targetId) && Intrinsics.areEqual(this.originName, page.originName) && Intrinsics.areEqual(this.originId, page.originId)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String text = this.id;
      int result = (text != null?text.hashCode():0) * 31;
      TrackCategory category = this.type;
      result = (result + (category != null?category.hashCode():0)) * 31;
      PageKind kind = this.subType;
      result = (result + (kind != null?kind.hashCode():0)) * 31;
      TraceOrigin traceOrigin = this.origin;
      result = (result + (traceOrigin != null?traceOrigin.hashCode():0)) * 31;
      text = this.startPage;
      result = (result + (text != null?text.hashCode():0)) * 31;
      text = this.name;
      result = (result + (text != null?text.hashCode():0)) * 31;
      long value = this.gesid;
      result = ((result + (int)(value ^ value >>> 32)) * 31 + (int)(this.timeStamp ^ this.timeStamp >>> 32)) * 31;
      text = this.session;
      result = (result + (text != null?text.hashCode():0)) * 31;
      value = this.startTime;
      int startHash = (int)(value ^ value >>> 32);
      value = this.endTime;
      int endHash = (int)(value ^ value >>> 32);
      value = this.duration;
      // The three time longs are folded in as their xored int halves. For example, a duration of
      // 5000 fits in the low half and contributes 5000, while 2^32 contributes 1.
      result = (((result + startHash) * 31 + endHash) * 31 + (int)(value ^ value >>> 32)) * 31;
      text = this.target;
      result = (result + (text != null?text.hashCode():0)) * 31;
      text = this.targetId;
      result = (result + (text != null?text.hashCode():0)) * 31;
      text = this.originName;
      result = (result + (text != null?text.hashCode():0)) * 31;
      text = this.originId;
      return result + (text != null?text.hashCode():0);
   }

   @Override
   public String toString() {
      return "Page(id=" + this.id + ", type=" + this.type + ", sub_type=" + this.subType + ", origin=" + this.origin + ", start_page=" + this.startPage + ", name=" + this.name + ", gesid=" + this.gesid + ", time_stamp=" + this.timeStamp + ", session=" + this.session + ", start_time=" + this.startTime + ", end_time=" + this.endTime + ", duration=" + this.duration + ", target=" + this.target + ", target_id=" + this.targetId + ", origin_name=" + this.originName + ", origin_id=" + this.originId + ")";
   }
}
