/*
 * Parses VAST-style ad XML into a single VastAd held in result, which every read method fills in.
 * parseAdXml hands the XML to XmlResultParser, then readCreatives walks the creatives and appends
 * error, impression, tracking, media and verification data to result. A linear creative's adText
 * becomes slotKey. resolveWrapperChain then fetches that URL and parses the body back through
 * parseAdXml into the same result, and it keeps going while slotKey is non-empty. result,
 * visitedUrls and wrapperDepth are never reset, so reusing an instance merges documents and
 * carries over the wrapper depth.
 */
package app.core;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdResponseParser2 {
    private String requestUrl;
    private CmsAdPreferences config;
    private AdTarget adRequest;
    private XmlResultParser xmlParser;
    /**
     * Shared by every nested wrapper parse: list fields are appended to, while scalar fields such
     * as slotKey and layout are overwritten by the last document read.
     */
    private VastAd result;
    /**
     * Holds the body of each fetched wrapper response rather than its URL; parseAdXml passes this
     * list to AdReporter when parsing fails.
     */
    private List<String> visitedUrls;
    /**
     * Counts wrapper fetches across the whole chain; it limits the chain and picks the error code
     * in parseAdXml, where zero means the top-level document failed.
     */
    private int wrapperDepth = 0;

    // 媒体文件类型匹配规则
    public static final Pattern typeOnePattern = Pattern.compile(StringDecoder.decode(""));
    public static final Pattern typeThreePattern = Pattern.compile(StringDecoder.decode(""));
    public static final Pattern typeTwoPattern = Pattern.compile(StringDecoder.decode(""));

    /**
     * config supplies the wrapper retry limit, and adRequest supplies the targetMode used when
     * picking a media resolution.
     */
    public AdResponseParser2(String requestUrl, CmsAdPreferences SYSTEMOFF, AdTarget userProfile) {
        this.requestUrl = requestUrl;
        config = SYSTEMOFF;
        adRequest = userProfile;
        result = new VastAd();
        xmlParser = new XmlResultParser();
        visitedUrls = new ArrayList<String>();
    }

    /**
     * Returns group 1 as a count of seconds after a reference time parsed with the same format;
     * for example, a value 90 seconds later gives 90000 ms, then 90. Null input, a non-matching
     * string or any parse exception falls back to 15.
     */
    private int parseTimeOffset(String timeStr) {
        try {
            if (timeStr != null) {
                String pattern = StringDecoder.decode("");
                Pattern timePattern = Pattern.compile(pattern);
                Matcher timeMatcher = timePattern.matcher(timeStr);
                if (timeMatcher.matches()) {
                    String endTimeStr = timeMatcher.group(1);
                    SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
                    Date endTime = format.parse(endTimeStr);
                    Date startTime = format.parse(StringDecoder.decode(""));
                    long diff = endTime.getTime() - startTime.getTime();
                    long offset = diff / 1000;
                    return (int) offset;
                }
            }
        } catch (Exception e) {
            Logger5.logException(e);
        }
        return 15;
    }

    private void readLinearAd(AdSlotList adSlotList) {
        ItemGroup itemGroup = null;
        // The loop does not break, so the last entry with non-null items wins.
        for (AdItem entry : adSlotList.ads) {
            if (entry.items != null) {
                itemGroup = entry.items;
            }
        }
        if (itemGroup == null || itemGroup.items == null || itemGroup.items.size() <= 0) {
            return;
        }
        RowItem mediaItem = itemGroup.items.get(0);
        // A new LinearAd replaces any layout from an earlier creative or wrapper, and only the
        // first RowItem is read.
        result.layout = new LinearAd();
        LinearAd linearAd = result.layout;
        linearAd.width = mediaItem.width;
        linearAd.height = mediaItem.height;
        if (mediaItem.source != null) {
            linearAd.sourceTitle = formatText(mediaItem.source.first);
            linearAd.prefix = mediaItem.source.second;
        }
        if (mediaItem.header != null) {
            linearAd.header = mediaItem.header.value;
        }
        if (mediaItem.format != null) {
            linearAd.format = mediaItem.format.value;
        }
        linearAd.extra = formatText(mediaItem.extra != null ? mediaItem.extra.value : "");
        linearAd.clickUrls.add(formatText(mediaItem.subtitle != null ? mediaItem.subtitle.text : ""));
        if (mediaItem.player != null && mediaItem.player.items != null) {
            for (NameValue player : mediaItem.player.items) {
                // Null players and empty values are skipped, so impressionUrls gets only non-empty
                // values.
                if (player != null && !TextUtils.isEmpty(player.value)) {
                    linearAd.impressionUrls.add(player.value);
                }
            }
        }
    }

    private void readImpressions(List<ValueBoxG> impressions) {
        if (impressions != null) {
            for (ValueBoxG impression : impressions) {
                result.impressionUrls.add(formatText(impression.value));
            }
        }
    }

    /**
     * Returns the first ad with a non-null source, or null; the list itself must not be null.
     */
    private AdItem findFirstAd(List<AdItem> ads) {
        for (AdItem ad : ads) {
            if (ad.source != null) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Empty, non-numeric or below-2 versions count as legacy: "" and "1" give true, "2" gives
     * false, and "abc" gives true through NumberFormatException.
     */
    private boolean isLegacyVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return true;
        }
        try {
            int v = Integer.parseInt(version);
            return v < 2;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Trims non-empty text and, if it starts with the decoded prefix, passes it as the argument of
     * the decoded format string; null or empty text is returned as is.
     */
    private String formatText(String text) {
        if (!TextUtils.isEmpty(text)) {
            text = text.trim();
            if (text.startsWith(StringDecoder.decode(""))) {
                text = String.format(StringDecoder.decode(""), text);
            }
        }
        return text;
    }

    /**
     * An empty URL counts as a failed hop and throws at once.
     */
    private void resolveWrapperChain(String wrapperUrl) {
        if (TextUtils.isEmpty(wrapperUrl)) {
            wrapperDepth++;
            throw new AdException(ActionTarget.ERROR_PARSE_VIDEOAD_ERROR);
        }
        wrapperUrl = formatText(wrapperUrl);
        // Each hop fetches the body, parses it into result, then follows the new slotKey. A nested
        // readCreatives may already resolve its own wrapper, so this loop stops when a non-linear
        // creative sets slotKey to empty.
        while (!TextUtils.isEmpty(wrapperUrl)) {
            try {
                // With a retry count of 3, hops run at depths 0 to 3, which is four fetches, and
                // the fifth attempt throws.
                if (wrapperDepth > config.getRetryCount()) {
                    throw new AdException(ActionTarget.ERROR_PARSE_VIDEOAD_ERROR);
                }
                wrapperDepth++;
                String content = HttpUtil.getText(wrapperUrl, null);
                visitedUrls.add(content);
                parseAdXml(content);
                wrapperUrl = result.slotKey;
            } catch (Exception e) {
                // Every failure, including the depth limit, is rethrown as one code; the enclosing
                // parseAdXml then remaps it by wrapperDepth.
                throw new AdException(ActionTarget.ERROR_PARSE_VIDEOAD_ERROR);
            }
        }
    }

    private void readMediaFiles(MediaFileList mediaFiles) {
        if (mediaFiles == null || mediaFiles.items == null || mediaFiles.items.size() == 0) {
            return;
        }

        // Files matching none of the three patterns are dropped.
        List<Item2> typeFileOne = new ArrayList<>();
        List<Item2> typeFileThree = new ArrayList<>();
        List<Item2> typeFileTwo = new ArrayList<>();

        for (Item2 mediaFile : mediaFiles.items) {
            Matcher typeOneMatcher = typeOnePattern.matcher(mediaFile.url);
            Matcher typeThreeMatcher = typeThreePattern.matcher(mediaFile.url);
            Matcher typeTwoMatcher = typeTwoPattern.matcher(mediaFile.url);

            if (typeOneMatcher.matches()) {
                mediaFile.type = 1;
                typeFileOne.add(mediaFile);
            } else if (typeThreeMatcher.matches()) {
                mediaFile.type = 3;
                typeFileThree.add(mediaFile);
            } else if (typeTwoMatcher.matches()) {
                mediaFile.type = 2;
                typeFileTwo.add(mediaFile);
            }
        }

        ResolutionPicker helper = new ResolutionPicker(adRequest.targetMode);
        // Only the first non-empty group, in priority one, three, two, is offered to
        // ResolutionPicker.
        if (typeFileOne.size() > 0) {
            for (Item2 mediaFile : typeFileOne) {
                helper.offer(mediaFile);
            }
        } else if (typeFileThree.size() > 0) {
            for (Item2 mediaFile : typeFileThree) {
                helper.offer(mediaFile);
            }
        } else if (typeFileTwo.size() > 0) {
            for (Item2 mediaFile : typeFileTwo) {
                helper.offer(mediaFile);
            }
        }

        Item2 bestFile = helper.getBest();
        result.appId = bestFile.url;
        result.sessionId = bestFile.label;
        result.priority = bestFile.startIndex;
        result.height = bestFile.endIndex;
        result.width = bestFile.type;
    }

    private void readAdRoot(AdSlotList adSlotList) {
        if (adSlotList == null) return;

        // readLinearAd runs only when some ad has a non-null source.
        AdItem adSystem = findFirstAd(adSlotList.ads);
        if (adSystem != null) {
            VastLinear SYSTEMON = adSystem.source;
            if (SYSTEMON != null) {
                if (SYSTEMON.extras != null) {
                    if (SYSTEMON.extras.header != null) {
                        result.placement = formatText(SYSTEMON.extras.header.label);
                    }
                    readErrorTrackers(SYSTEMON.extras);
                }
                if (SYSTEMON.settings != null) {
                    readTrackingEvents(SYSTEMON.settings);
                }
                if (SYSTEMON.policy != null) {
                    result.refreshInterval = parseTimeOffset(SYSTEMON.policy.value);
                }
                if (SYSTEMON.display != null) {
                    result.template = SYSTEMON.display.text;
                }
                if (SYSTEMON.itemList != null) {
                    readMediaFiles(SYSTEMON.itemList);
                }
            }
            readLinearAd(adSlotList);
        }
    }

    private void readCreatives(ItemHolder ItemHolder) {
        // A missing or empty creative list counts as a parse failure, not as an empty ad.
        if (ItemHolder == null || ItemHolder.items == null || ItemHolder.items.size() == 0) {
            throw new AdException(ActionTarget.ERROR_PARSE_VIDEOAD_ERROR);
        }
        for (int i = 0; i < ItemHolder.items.size(); i++) {
            // Only creatives whose adId is legacy by isLegacyVersion are read; the others are
            // skipped silently.
            if (isLegacyVersion(ItemHolder.items.get(i).adId)) {
                VastAdElement creative = ItemHolder.items.get(i);
                if (creative.linearAd != null && creative.linearAd.adText != null) {
                    readErrorMessages(creative.linearAd.annotations);
                    readImpressions(creative.linearAd.chapters);
                    readAdRoot(creative.linearAd.layout);
                    readVerifications(creative.linearAd.metadata);
                    // This branch treats adText as the next wrapper URL and resolves it before the
                    // next creative is read.
                    result.slotKey = creative.linearAd.adText.text;
                    resolveWrapperChain(result.slotKey);
                } else if (creative.nonLinearAd != null) {
                    readErrorMessages(creative.nonLinearAd.annotations);
                    readImpressions(creative.nonLinearAd.chapters);
                    readAdRoot(creative.nonLinearAd.layout);
                    readVerifications(creative.nonLinearAd.metadata);
                    // An empty slotKey stops the wrapper loop in resolveWrapperChain.
                    result.slotKey = "";
                }
            }
        }
    }

    private void readErrorTrackers(ResponseHolder ResponseHolder) {
        if (ResponseHolder == null || ResponseHolder.entries == null || ResponseHolder.entries.size() == 0) {
            return;
        }

        for (NameHolder NameHolder : ResponseHolder.entries) {
            result.closeUrls.add(formatText(NameHolder.value));
        }
    }

    private void readTrackingEvents(RowHolder rowHolder) {
        if (rowHolder == null || rowHolder.items == null || rowHolder.items.size() == 0) {
            return;
        }

        for (NameValue trackingEvent : rowHolder.items) {
            // Values are grouped by event name in arrival order; two events named X end up in one
            // list holding both values.
            ArrayList<String> list = result.paramsByKey.get(trackingEvent.name);
            if (list == null) {
                list = new ArrayList<String>();
            }
            list.add(formatText(trackingEvent.value));
            result.paramsByKey.put(trackingEvent.name, list);
        }
    }

    private void readVerifications(ItemListBean verificationsBean) {
        if (verificationsBean == null || verificationsBean.items == null) {
            return;
        }

        String vendor;
        String resourceType;
        String js;

        for (ItemData itemData : verificationsBean.items) {
            if (itemData == null) {
                continue;
            }
            vendor = itemData.key;
            // A missing resource or holder leaves null in the Triple rather than skipping the
            // item.
            resourceType = itemData.resource == null ? null : itemData.resource.type;
            js = itemData.holder == null ? null : itemData.holder.value;
            result.adSlots.add(new Triple(vendor, resourceType, js));
        }
    }

    private void readErrorMessages(List<ValueBoxK> errorMessages) {
        if (errorMessages != null) {
            for (ValueBoxK error : errorMessages) {
                result.clickUrls.add(formatText(error.value));
            }
        }
    }

    /**
     * Public entry point, also re-entered for each wrapper hop. The same result object is returned
     * every time.
     */
    public VastAd parseAdXml(String xmlContent) {
        try {
            ItemHolder itemHolder = xmlParser.parse(xmlContent);
            readCreatives(itemHolder);
        } catch (Exception e) {
            Logger5.logException(e);
            AdReporter.getInstance().report(requestUrl, visitedUrls);
            // Depth 0 gives VIDEOAD_ERROR, depth past the retry count gives JUMP_ERROR, and any
            // other depth gives WRAPPER_ERROR.
            if (wrapperDepth == 0) {
                throw new AdException(ActionTarget.ERROR_PARSE_VIDEOAD_ERROR);
            } else if (wrapperDepth > config.getRetryCount()) {
                throw new AdException(ActionTarget.ERROR_PARSE_VIDEO_REQUEST_JUMP_ERROR);
            } else {
                throw new AdException(ActionTarget.ERROR_PARSE_VIDEOAD_REQUEST_WRAPPER_ERROR);
            }
        }
        return result;
    }

    public VastAd parseAdUrl(String urlString) {
        // Delegates to a fresh ResponseParser; none of this instance's result or wrapper state is
        // used.
        return new ResponseParser(requestUrl, config, adRequest).parse(urlString);
    }
}
