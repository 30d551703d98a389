/*
 * Parses an ad XML response into a VastAd, following wrapper entries by fetching their redirect
 * URL and parsing the fetched text recursively. parse calls parseDocument, which walks each entry
 * whose version text passes isBelowTwo. An inline section goes through parseGroup; a tag entry
 * goes through resolveUrl and a nested parseDocument, whose result then gets the tag's
 * impressions, headers and, if needed, its layout. Each failure is passed to reportError with the
 * URL list gathered so far. retryCount and urlHistory are never reset, so they carry over to any
 * later parse call on the same instance.
 */
package app.core;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResponseParser
{
	private String sourceUrl;
	private CmsAdPreferences settings;
	private AdTarget listener;
	/**
	 * Number of wrapper fetches started. It is compared with settings.getRetryCount() before each
	 * fetch, and again in parse to choose which exception to throw.
	 */
	private int retryCount = 0;
	/**
	 * Text returned by each completed wrapper fetch, handed to AdReporter when parsing fails.
	 */
	private List<String> urlHistory;

	public ResponseParser(String url, CmsAdPreferences s, AdTarget c)
	{
		this.sourceUrl = url;
		this.settings = s;
		this.listener = c;
		this.urlHistory = new ArrayList<>();
	}

	/**
	 * Returns the first element with positive sizes whose LinearAd passes isValid. Only that
	 * element's id, click URLs and impression URLs are copied; null means no element qualified.
	 */
	private LinearAd selectValidItem(List<XmlElement> itemList)
	{
		Checks.checkNotNull(itemList, StringDecoder.decode(""));
		LinearAd selected = null;
		for (Object anItemList : itemList)
		{
			XmlElement cur = (XmlElement) anItemList;
			if (cur == null)
			{
				continue;
			}
			Integer width = cur.getPriority();
			Integer height = cur.getIntValue();
			if (width == null || width <= 0 || height == null || height <= 0)
			{
				continue;
			}
			LinearAd tmp = new LinearAd();
			tmp.width = width;
			tmp.height = height;
			tmp.title = cur.getTitle();
			tmp.prefix = cur.getTextValue();
			tmp.subtitle = cur.getSubtitle();
			tmp.label = cur.getLabel();
			if (tmp.isValid())
			{
				tmp.id = cur.getId();
				tmp.clickUrls.addAll(cur.getStringList());
				tmp.impressionUrls.addAll(cur.getStringListFromNode());
				selected = tmp;
				break;
			}
		}
		return selected;
	}

	/**
	 * Copies the text and URL of the first leaf with non-empty text into clientVersion and region;
	 * config is left unchanged if no leaf has text.
	 */
	private void applyTitle(List<XmlLeaf> links, VastAd config)
	{
		Checks.checkNotNull(links);
		Checks.checkNotNull(config);
		for (XmlLeaf cur : links)
		{
			if (cur == null)
			{
				continue;
			}
			String title = cur.getText();
			if (!TextUtils.isEmpty(title))
			{
				config.clientVersion = title;
				config.region = cur.getUrl();
				break;
			}
		}
	}

	/**
	 * True for empty input, non-numeric input or numbers below 2. For example, "", "abc", "1.0"
	 * and "1" pass, while "2" and "3" make parseDocument skip the entry.
	 */
	private boolean isBelowTwo(String val)
	{
		if (TextUtils.isEmpty(val))
		{
			return true;
		}
		try
		{
			int value = Integer.parseInt(val);
			if (value < 2)
			{
				return true;
			}
		}
		catch (NumberFormatException ex)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns the seconds between the matched time text and a fixed base time parsed with the same
	 * format. It returns 15 when the text is null, when the pattern does not match, or when
	 * anything throws.
	 */
	private int parseTimeOffset(String text)
	{
		if (text == null)
		{
			return 15;
		}
		try
		{
			Matcher matcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
			if (!matcher.matches())
			{
				return 15;
			}
			String block = matcher.group(1);
			SimpleDateFormat formatter = new SimpleDateFormat(
					StringDecoder.decode(""), Locale.getDefault());
			Date target = formatter.parse(block);
			Date base = formatter.parse(StringDecoder.decode(
					""));
			long diffInMillis = target.getTime() - base.getTime();
			// Integer division truncates toward zero, so 1500 ms becomes 1 second.
			return (int) (diffInMillis / 1000);
		}
		catch (Exception e)
		{
			Logger5.logException(e);
			return 15;
		}
	}

	/**
	 * Builds the config from the first text node whose child yields a stream from
	 * selectBestStream; later nodes are ignored once one succeeds.
	 */
	private VastAd parseGroup(XmlAdSection group, List<String> urls)
	{
		Checks.checkNotNull(group);
		// Copied so that adding this group's URLs leaves the caller's list unchanged.
		List<String> allUrls = new ArrayList<>(urls);
		allUrls.addAll(group.getStrings());
		for (XmlTextNode cur : group.getTextNodes())
		{
			if (cur == null)
			{
				continue;
			}
			AdNodeCollection body = cur.getChild();
			if (body == null)
			{
				continue;
			}
			List<NodeReader> list = body.getItems();
			Item2 item = selectBestStream(list);
			if (item == null)
			{
				continue;
			}
			VastAd config = new VastAd();
			config.clickUrls.addAll(allUrls);
			config.label = cur.getText();
			config.format = cur.getUrl();
			config.language = group.getName();
			config.sessionId = item.label;
			config.appId = item.url;
			config.priority = item.startIndex;
			config.height = item.endIndex;
			config.width = item.type;
			mergeHeaders(body, config);
			config.placement = body.getChildText();
			config.impressionUrls.addAll(group.getStringNodes());
			// A failure in these later fields is logged, and the partly filled config is still
			// returned.
			try
			{
				int refreshInterval = parseTimeOffset(body.getSubText());
				config.refreshInterval = refreshInterval;
				config.template = body.getMainText();
				config.layout = selectValidItem(group.getElements());
				addTracks(group.getItems(), config);
				applyTitle(body.getLinks(), config);
			}
			catch (Exception ex)
			{
				Logger5.logException(ex);
			}
			return config;
		}
		// Reached only when no text node yields a usable stream.
		reportError(ErrorCode.NO_MEDIA_FILE, allUrls);
		return null;
	}

	private VastAd parseDocument(String content, List<String> urls)
	{
		Checks.checkNotNull(content, StringDecoder.decode(""));
		Checks.checkNotNull(urls, StringDecoder.decode(""));
		AdXmlDocument document = new AdXmlDocument();
		try
		{
			document.parse2(content);
		}
		catch (Exception ex)
		{
			Logger5.logException(ex);
			reportError(ErrorCode.XML_PARSE_FAILED, urls);
			return null;
		}
		List<XmlWrapper> groups = document.getElements();
		// A response with no entries but with error URLs is reported and ends this level of
		// parsing.
		if (handleEmptyResponse(groups, document))
		{
			return null;
		}
		// Iterates over an array copy of the entry list.
		for (Object cur1 : groups.toArray())
		{
			XmlWrapper cur = (XmlWrapper) cur1;
			String version = cur.getValue();
			if (!isBelowTwo(version))
			{
				continue;
			}
			XmlAdSection group = cur.getChild();
			// If the inline group yields nothing, the tag node of the same entry is still tried.
			if (group != null)
			{
				VastAd config = parseGroup(group, urls);
				if (config != null)
				{
					return config;
				}
			}
			ItemNode tag = cur.getTagNode();
			if (tag != null)
			{
				// Each wrapper gets its own copy of the list, so one tag's URLs do not reach its
				// sibling entries.
				List<String> tmpUrlList = new ArrayList<>(urls);
				tmpUrlList.addAll(tag.getStrings());
				String url = resolveUrl(tag, tmpUrlList);
				if (url == null)
				{
					continue;
				}
				// Recursive call on the fetched text; the depth is bounded by the retry check in
				// resolveUrl.
				VastAd config = parseDocument(url, tmpUrlList);
				if (config == null)
				{
					continue;
				}
				config.impressionUrls.addAll(tag.getStringNodes());
				for (AdNodeCollection body : tag.getChildren())
				{
					mergeHeaders(body, config);
				}
				LinearAd linearAd = config.layout;
				// The nested result's layout is replaced with one from the tag only when it is
				// missing or invalid.
				if (linearAd == null || !linearAd.isValid())
				{
					config.layout = selectValidItem(tag.getElements());
				}
				return config;
			}
		}
		return null;
	}

	/**
	 * Sorts valid media items into three types by URL pattern and prefers type 1, then 3, then 2.
	 * ResolutionPicker, using listener.targetMode, chooses within the first type that has items.
	 * Items matching no pattern are dropped, and getBest returns null when nothing qualified.
	 */
	private Item2 selectBestStream(List<NodeReader> items)
	{
		Checks.checkNotNull(items, StringDecoder.decode(""));
		ArrayList<Item2> typeOneItems = new ArrayList<>();
		ArrayList<Item2> typeThreeItems = new ArrayList<>();
		ArrayList<Item2> typeTwoItems = new ArrayList<>();
		for (NodeReader cur : items)
		{
			if (cur == null)
			{
				continue;
			}
			Integer width = cur.getIntAttr();
			Integer height = cur.getIntValue();
			String url = cur.getStringValue();
			String type = cur.getText();
			if (width == null || width <= 0 || height == null || height <= 0 ||
					TextUtils.isEmpty(url) || TextUtils.isEmpty(type))
			{
				continue;
			}
			Item2 item = new Item2();
			item.startIndex = width;
			item.endIndex = height;
			item.url = url;
			item.label = type;
			if (AdResponseParser2.typeOnePattern.matcher(url).matches())
			{
				item.type = 1;
				typeOneItems.add(item);
			}
			else if (AdResponseParser2.typeThreePattern.matcher(url).matches())
			{
				item.type = 3;
				typeThreeItems.add(item);
			}
			else if (AdResponseParser2.typeTwoPattern.matcher(url).matches())
			{
				item.type = 2;
				typeTwoItems.add(item);
			}
		}
		ResolutionPicker picker = new ResolutionPicker(listener.targetMode);
		if (typeOneItems.size() > 0)
		{
			for (Item2 cur : typeOneItems)
			{
				picker.offer(cur);
			}
		}
		else if (typeThreeItems.size() > 0)
		{
			for (Item2 cur : typeThreeItems)
			{
				picker.offer(cur);
			}
		}
		else if (typeTwoItems.size() > 0)
		{
			for (Item2 cur : typeTwoItems)
			{
				picker.offer(cur);
			}
		}
		return picker.getBest();
	}

	/**
	 * Fetches the wrapper's redirect URL unless it is missing or retryCount already exceeds the
	 * limit. With a limit of 2, fetches 1, 2 and 3 go ahead and the fourth is refused.
	 */
	@SuppressWarnings("ConstantConditions")
	private String resolveUrl(ItemNode tag, List<String> urls)
	{
		String url = tag.getRedirectUrl();
		if (url == null)
		{
			reportError(ErrorCode.WRAPPER_URL_MISSING, urls);
			return null;
		}
		if (retryCount > settings.getRetryCount())
		{
			reportError(ErrorCode.WRAPPER_LIMIT_REACHED, urls);
			return null;
		}
		String result = null;
		try
		{
			// Counted before the request, so a failed fetch also uses up the limit.
			++retryCount;
			result = HttpUtil.getText(url, null);
			urlHistory.add(result);
		}
		catch (Exception ex)
		{
			Logger5.logException(ex);
			reportError(ErrorCode.WRAPPER_REQUEST_FAILED, urls);
		}
		// Null after a failed request, which makes parseDocument skip this entry.
		return result;
	}

	/**
	 * Exceptions from building or sending the report are only logged, so reporting never
	 * interrupts parsing.
	 */
	private void reportError(ErrorCode resultCode, List<String> urls)
	{
		try
		{
			new QueryBuilder(urls).setPayload(resultCode).substitutePlaceholders();
		}
		catch (Exception ex)
		{
			Logger5.logException(ex);
		}
	}

	/**
	 * Appends each non-empty header list to paramsByKey under its key and keeps values already
	 * there, so a wrapper and its nested ad both contribute. The body's texts are then added to
	 * closeUrls.
	 */
	private void mergeHeaders(AdNodeCollection body, VastAd config)
	{
		Checks.checkNotNull(body, StringDecoder.decode(""));
		Checks.checkNotNull(config, StringDecoder.decode(""));
		Map<String, ArrayList<String>> headerMap = body.getAllTexts();
		for (String cur : headerMap.keySet())
		{
			ArrayList<String> tmpList = headerMap.get(cur);
			if (tmpList == null || tmpList.isEmpty())
			{
				continue;
			}
			ArrayList<String> params = config.paramsByKey.get(cur);
			if (params == null)
			{
				params = new ArrayList<>();
			}
			params.addAll(tmpList);
			// The put is needed because a list created for a new key is not in the map yet.
			config.paramsByKey.put(cur, params);
		}
		config.closeUrls.addAll(body.getTexts());
	}

	/**
	 * For each group with a non-empty title, adds a Triple of its url, title and description to
	 * adSlots, and adds its values to trackers.
	 */
	private void addTracks(List<AdNodeValues> groupList, VastAd config)
	{
		Checks.checkNotNull(groupList);
		Checks.checkNotNull(config);
		for (Object cur1 : groupList)
		{
			AdNodeValues cur = (AdNodeValues) cur1;
			if (cur == null)
			{
				continue;
			}
			String url = cur.getTitle();
			if (TextUtils.isEmpty(url))
			{
				continue;
			}
			Triple adSlot = new Triple(
					cur.getUrl(), url, cur.getDescription());
			config.adSlots.add(adSlot);
			config.trackers.addAll(cur.getValues());
		}
	}

	private boolean handleEmptyResponse(List<XmlWrapper> groups, AdXmlDocument document)
	{
		List<String> errorList = document.getStrings();
		if (groups.isEmpty() && errorList.size() > 0)
		{
			// Once any wrapper fetch has happened, the wrapper-specific empty code is reported
			// instead.
			reportError(retryCount > 0 ? ErrorCode.EMPTY_WRAPPER_RESPONSE : ErrorCode.EMPTY_RESPONSE, errorList);
			return true;
		}
		return false;
	}

	/**
	 * Returns the config. On any failure, including a null result, it reports sourceUrl and
	 * urlHistory and then throws: a parse error if no wrapper was fetched, a jump error if the
	 * limit was exceeded, and a wrapper error otherwise.
	 */
	public VastAd parse(String xml)
	{
		try
		{
			VastAd config = parseDocument(xml, new ArrayList<String>());
			if (config != null)
			{
				return config;
			}
			else
			{
				// Thrown only to reach the shared failure path below, which logs it.
				throw new AdException(ActionTarget.ERROR_PARSE_VIDEOAD_ERROR);
			}
		}
		catch (Exception ex)
		{
			Logger5.logException(ex);
		}
		// Report a parse issue
		AdReporter adRep = AdReporter.getInstance();
		adRep.report(sourceUrl, urlHistory);
		// Throw a parse exception
		if (retryCount == 0)
		{
			throw new AdException(ActionTarget.ERROR_PARSE_VIDEOAD_ERROR);
		}
		else if (retryCount > settings.getRetryCount())
		{
			throw new AdException(ActionTarget.ERROR_PARSE_VIDEO_REQUEST_JUMP_ERROR);
		}
		else
		{
			throw new AdException(ActionTarget.ERROR_PARSE_VIDEOAD_REQUEST_WRAPPER_ERROR);
		}
	}
}
