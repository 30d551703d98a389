/*
 * Decides whether one string value passes a targeting dimension. The value must be in the included
 * list if there is one and absent from the excluded list if there is one. For comparable
 * dimensions it must also meet each of up to four bounds. A null list or bound always passes, so a
 * dimension with nothing set matches any value. The strict variant compares bounds as long
 * integers and the relaxed one as Version objects; a parse failure makes that check, and so the
 * whole match, false.
 */
package app.core;

import com.fenreto.opa.response.ComparableDimension;
import com.fenreto.opa.response.Dimension;

import java.util.Arrays;

public class DimensionFilter {

   static boolean matchesDimension(final Dimension dim, final String value1) {

      // A value found in both the included and the excluded list fails.
      return containsValue(value1, dim.getIncluded())
              && excludesValue(value1, dim.getExcluded());
   }

   static boolean matchesComparableDimension(final ComparableDimension dim,
                                             final String value1) {

      // Example: "15" with minInclusive "10" and maxExclusive "15" fails, since 15 < 15 is false.
      // "abc" fails as soon as any bound is set, but passes when all bounds are null.
      return containsValue(value1, dim.getIncluded())
              && excludesValue(value1, dim.getExcluded())
              && isAtLeastLong(value1, dim.getMinInclusive())
              && isAtMostLong(value1, dim.getMaxInclusive())
              && isAboveLong(value1, dim.getMinExclusive())
              && isBelowLong(value1, dim.getMaxExclusive());
   }

   static boolean matchesComparableDimensionRelaxed(final ComparableDimension dim,
                                                    final String value1) {

      // Bounds are compared through Version.parse and compareTo, and any exception thrown while
      // parsing or comparing turns that check false.
      return containsValue(value1, dim.getIncluded())
              && excludesValue(value1, dim.getExcluded())
              && isAtLeastVersion(value1, dim.getMinInclusive())
              && isAtMostVersion(value1, dim.getMaxInclusive())
              && isAboveVersion(value1, dim.getMinExclusive())
              && isBelowVersion(value1, dim.getMaxExclusive());
   }

   private static boolean containsValue(final String value1, final String[] vals) {
      if (vals == null) {
         return true;
      }

      // Membership uses equals, so matching is exact and case-sensitive, and an empty array
      // rejects every value.
      return Arrays.asList(vals).contains(value1);
   }

   private static boolean excludesValue(final String value1, final String[] vals) {
      if (vals == null) {
         return true;
      }

      // An empty array excludes nothing, so every value passes.
      return !Arrays.asList(vals).contains(value1);
   }

   private static boolean isAtLeastLong(final String value1, final String value2) {
      if (value2 == null) {
         return true;
      }

      try {
         // A null or non-numeric value on either side makes Long.parseLong throw
         // NumberFormatException, which yields false.
         return Long.parseLong(value1) >= Long.parseLong(value2);
      } catch (NumberFormatException e) {
         return false;
      }
   }

   private static boolean isAtMostLong(final String value1, final String value2) {
      if (value2 == null) {
         return true;
      }

      try {
         return Long.parseLong(value1) <= Long.parseLong(value2);
      } catch (Exception e) {
         return false;
      }
   }

   private static boolean isAboveLong(final String value1, final String value2) {
      if (value2 == null) {
         return true;
      }

      try {
         return Long.parseLong(value1) > Long.parseLong(value2);
      } catch (NumberFormatException e) {
         return false;
      }
   }

   private static boolean isBelowLong(final String value1, final String value2) {
      if (value2 == null) {
         return true;
      }

      try {
         return Long.parseLong(value1) < Long.parseLong(value2);
      } catch (Exception e) {
         return false;
      }
   }

   private static boolean isAtLeastVersion(final String value1,
                                           final String value2) {
      if (value2 == null) {
         return true;
      }

      try {
         // A null value1 with a non-null bound goes through the same catch and yields false.
         return Version.parse(value1)
                 .compareTo(Version.parse(value2)) >= 0;
      } catch (Exception e) {
         return false;
      }
   }

   private static boolean isAtMostVersion(final String value1,
                                          final String value2) {
      if (value2 == null) {
         return true;
      }

      try {
         return Version.parse(value1)
                 .compareTo(Version.parse(value2)) <= 0;
      } catch (Exception e) {
         return false;
      }
   }

   private static boolean isAboveVersion(final String value1,
                                         final String value2) {
      if (value2 == null) {
         return true;
      }

      try {
         return Version.parse(value1)
                 .compareTo(Version.parse(value2)) > 0;
      } catch (Exception e) {
         return false;
      }
   }

   private static boolean isBelowVersion(final String value1,
                                         final String value2) {
      if (value2 == null) {
         return true;
      }

      try {
         return Version.parse(value1)
                 .compareTo(Version.parse(value2)) < 0;
      } catch (Exception e) {
         return false;
      }
   }
}
