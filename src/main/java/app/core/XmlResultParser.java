/*
 * Builds a tree of model objects from an XML stream with the Android pull parser and returns the
 * ItemHolder created at the root element. parse runs the event loop and passes each start tag,
 * text event and end tag to its handler. The three handlers share the per-element fields and the
 * tag stack. A start tag creates a fresh object for its element, a text event fills the object of
 * the innermost open tag, and an end tag links the finished object into its parent. Tag and
 * attribute names are compared with strings returned by StringDecoder.decode, not literals, so
 * each branch's element is known only through that decoder.
 */
package app.core;

import android.text.TextUtils;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parse state lives in instance fields, so one instance must not run two parses at once. Each
 * parse call builds a new tag stack but keeps the other fields from the previous run.
 */
public class XmlResultParser {

    /**
     * Each field holds the object for the most recently opened element of its kind. handleStartTag
     * creates it, handleText fills it, and handleEndTag attaches it to whichever parent field is
     * still open.
     */
    private ItemHolder root;
    private VastAdElement result;
    private DocumentModel table;
    private StringHolder version;
    private NameBean title;
    private ValueBoxK meta;
    private VastAdTagUri info;
    private TextValue setting;
    private ValueBoxG option;
    private HeaderData header;
    private AdItem summary;
    private AdSlotList section;
    private VastLinear detail;
    private AdSystemTag config;
    private AdTextHolder status;
    private ItemListBean group;
    private ItemData item;
    private NameHolder tag;
    private NameValue entry;
    private ResponseHolder array;
    private TitleBean extra;
    private Item2 size;
    private MediaFileList list;
    private ItemGroup report;
    private RowItem row;
    private HeaderText label;
    private StringPair link;
    private FormatText range;
    private ValueHolder note;
    private ClickTrackingUrl flag;
    private RowHolder rowHolder;

    /**
     * Names of the currently open elements, innermost on top. handleText uses the top entry to
     * decide which object receives a text event.
     */
    private Stack<String> tagStack;

    /**
     * The tag on top of the stack selects a branch, and the trimmed text is written into that
     * branch's current object. When the target object is null, the text is dropped. A later text
     * event under the same open tag overwrites the earlier value.
     */
    private void handleText(XmlPullParser parser) {
        // Text that appears between child elements is attributed to their parent, because each
        // child's tag was already popped at its end tag.
        String currentTag = tagStack.peek();
        String elementText = parser.getText();

        // Null and empty text pass through unchanged. Other text loses leading and trailing
        // whitespace, so "  5 " becomes "5".
        if (!TextUtils.isEmpty(elementText)) {
            elementText = elementText.trim();
        }

        Logger5.debug(XmlResultParser.class.getSimpleName(),
            String.format(StringDecoder.decode(""), elementText, currentTag));

        if (StringDecoder.decode("").equals(currentTag)) {
            if (version != null) {
                version.value = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (title != null) {
                title.name = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (meta != null) {
                meta.value = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (info != null) {
                info.text = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (setting != null) {
                setting.value = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (option != null) {
                option.value = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (config != null) {
                config.value = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (status != null) {
                status.text = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            // These three branches fill sub-objects of the current item, which were created at
            // their own start tags. Both the item and the sub-object must exist, or the text is
            // dropped.
            if (item != null) {
                if (item.resource != null) {
                    item.resource.type = elementText;
                }
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (item != null) {
                if (item.details != null) {
                    item.details.second = elementText;
                }
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (item != null) {
                if (item.holder != null) {
                    item.holder.value = elementText;
                }
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (entry != null) {
                entry.value = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (extra != null) {
                extra.label = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (tag != null) {
                tag.value = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (size != null) {
                size.label = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (label != null) {
                label.value = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (link != null) {
                link.first = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (range != null) {
                range.value = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (note != null) {
                note.value = elementText;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (flag != null) {
                flag.text = elementText;
            }
        }
    }


    /**
     * Pushes the tag, then creates the object for it, replacing whatever the field held before.
     * Collections are created empty here so end tags can append children without null checks.
     * Attributes are read with no namespace, and a missing attribute yields null from
     * getAttributeValue.
     */
    private void handleStartTag(XmlPullParser parser) {
        String currentTag = parser.getName();

        // The push comes before any branch runs, so every start tag, recognised or not, is matched
        // by the pop in handleEndTag and the stack stays balanced.
        tagStack.push(currentTag);

        Logger5.debug(XmlResultParser.class.getSimpleName(),
            String.format(StringDecoder.decode(""), currentTag));

        // A second root start tag replaces root and its list, so parse returns only the last root
        // built.
        if (StringDecoder.decode("").equals(currentTag)) {
            root = new ItemHolder();
            root.items = new ArrayList();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            result = new VastAdElement();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            table = new DocumentModel();
            table.annotations = new ArrayList();
            table.chapters = new ArrayList();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            header = new HeaderData();
            header.annotations = new ArrayList();
            header.chapters = new ArrayList();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            version = new StringHolder();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            title = new NameBean();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            info = new VastAdTagUri();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            option = new ValueBoxG();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            setting = new TextValue();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            meta = new ValueBoxK();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            section = new AdSlotList();
            section.ads = new ArrayList();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            summary = new AdItem();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            detail = new VastLinear();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            config = new AdSystemTag();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            status = new AdTextHolder();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            group = new ItemListBean();
            group.items = new ArrayList();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            item = new ItemData();
            // Attributes must be read here, because the parser exposes them only while it sits on
            // the start tag.
            item.key = parser.getAttributeValue(null, StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(currentTag)) {
            // Unlike most branches, this and the next two build their objects in locals and hang
            // them on the current item right away. With no item open, the object is built and
            // discarded.
            ResourceInfo resource = new ResourceInfo();
            resource.content = parser.getAttributeValue(null, StringDecoder.decode(""));
            resource.label = parser.getAttributeValue(null, StringDecoder.decode(""));
            if (item != null) {
                item.resource = resource;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            ThreeStringHolder details = new ThreeStringHolder();
            details.third = parser.getAttributeValue(null, StringDecoder.decode(""));
            details.first = parser.getAttributeValue(null, StringDecoder.decode(""));
            if (item != null) {
                item.details = details;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (item != null) {
                item.holder = new VerificationParameters();
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            // The holder is not attached here. handleEndTag chooses its owner when the holder's
            // element closes.
            rowHolder = new RowHolder();
            rowHolder.items = new ArrayList();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            entry = new NameValue();
            entry.name = parser.getAttributeValue(null, StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(currentTag)) {
            array = new ResponseHolder();
            array.entries = new ArrayList();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            extra = new TitleBean();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            tag = new NameHolder();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            list = new MediaFileList();
            list.items = new ArrayList();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            size = new Item2();
            // Both integers are parsed in one try, start first. If the start attribute is missing
            // (parseInt(null) throws NumberFormatException) or is not a number, the end index is
            // never parsed, and both stay as the new object left them. With "5" and "x",
            // startIndex becomes 5 and endIndex is unchanged.
            try {
                size.startIndex = Integer.parseInt(
                    parser.getAttributeValue(null, StringDecoder.decode("")));
                size.endIndex = Integer.parseInt(
                    parser.getAttributeValue(null, StringDecoder.decode("")));
            } catch (Exception e) {
                Logger5.logException(e);
            }
            // The url is read after the catch, so it is set whether or not the numbers parsed.
            size.url = parser.getAttributeValue(null, StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(currentTag)) {
            report = new ItemGroup();
            report.items = new ArrayList();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            row = new RowItem();
            // Same pattern as the block above: width is parsed before height, and a failure stops
            // at that point. The error is printed rather than logged, and title is still read
            // afterwards.
            try {
                row.width = Integer.parseInt(parser.getAttributeValue(null, StringDecoder.decode("")));
                row.height = Integer.parseInt(parser.getAttributeValue(null, StringDecoder.decode("")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            row.title = parser.getAttributeValue(null, StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(currentTag)) {
            label = new HeaderText();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            link = new StringPair();
            link.second = parser.getAttributeValue(null, StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(currentTag)) {
            range = new FormatText();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            note = new ValueHolder();
        } else if (StringDecoder.decode("").equals(currentTag)) {
            flag = new ClickTrackingUrl();
        }
    }


    /**
     * Links the object built for the closing element into its parent, then pops the tag. Parents
     * are found through the fields, not the stack, so the method relies on the nesting the start
     * handlers expect. Some fields are set to null after use, so later siblings or text cannot
     * attach to an element that has already closed.
     */
    private void handleEndTag(XmlPullParser parser) {
        String currentTag = parser.getName();

        Logger5.debug(XmlResultParser.class.getSimpleName(),
            String.format(StringDecoder.decode(""), currentTag));

        if (StringDecoder.decode("").equals(currentTag)) {
            if (root != null) {
                if (root.items != null) {
                    root.items.add(result);
                }
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            // Attaching and then clearing table marks that element as closed. Later branches test
            // table and header for null to tell which of the two is still open.
            if (result != null) {
                result.nonLinearAd = table;
            }
            table = null;
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (result != null) {
                result.linearAd = header;
            }
            header = null;
        } else if (StringDecoder.decode("").equals(currentTag)) {
            // If both header and table are open, the same object is attached to both.
            if (header != null) {
                header.theme = version;
            }
            if (table != null) {
                table.theme = version;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (header != null) {
                header.bookmark = title;
            }
            if (table != null) {
                table.bookmark = title;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (header != null) {
                header.adText = info;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (header != null) {
                header.setting = setting;
            }
            if (table != null) {
                table.setting = setting;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (header != null) {
                // chapters and annotations were created at the owner's start tag, so add needs no
                // null check here.
                header.chapters.add(option);
            }
            if (table != null) {
                table.chapters.add(option);
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (header != null) {
                header.annotations.add(meta);
            }
            if (table != null) {
                table.annotations.add(meta);
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (header != null) {
                header.layout = section;
            }
            if (table != null) {
                table.layout = section;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (section != null) {
                if (section.ads != null) {
                    section.ads.add(summary);
                }
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            // detail is cleared after it is attached, which also tells the rowHolder branch below
            // that it is no longer open.
            if (summary != null) {
                summary.source = detail;
            }
            detail = null;
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (detail != null) {
                detail.policy = config;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (detail != null) {
                detail.display = status;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (header != null) {
                header.metadata = group;
            }
            if (table != null) {
                table.metadata = group;
            }
            group = null;
        } else if (StringDecoder.decode("").equals(currentTag)) {
            // item is cleared even when no group is open, in which case the finished item is
            // dropped.
            if (group != null) {
                if (group.items != null) {
                    group.items.add(item);
                }
            }
            item = null;
        } else if (StringDecoder.decode("").equals(currentTag)) {
            // the collected entries go to the innermost open owner
            if (item != null) {
                // The owners are checked in this order, so with an item open inside an open
                // detail, the holder goes to the item only. item, detail and row are each cleared
                // at their own end tag, so non-null means still open.
                item.rows = rowHolder;
            } else if (detail != null) {
                detail.settings = rowHolder;
            } else if (row != null) {
                row.player = rowHolder;
            }
            // Cleared so that entries closing afterwards are not added to a holder already
            // attached. An entry that closes with no holder open is dropped.
            rowHolder = null;
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (rowHolder != null) {
                if (rowHolder.items != null) {
                    rowHolder.items.add(entry);
                }
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (detail != null) {
                detail.extras = array;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (array != null) {
                array.header = extra;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (array != null) {
                if (array.entries != null) {
                    array.entries.add(tag);
                }
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (detail != null) {
                detail.itemList = list;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (list != null) {
                // A null size is skipped. list.items was created together with list, so it needs
                // no check.
                if (size != null) {
                    list.items.add(size);
                }
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (summary != null) {
                summary.items = report;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (report != null) {
                // report.items was created with report, so only report is null-checked.
                report.items.add(row);
            }
            // Clearing row after adding it means its child tags cannot write into it later, and
            // the rowHolder branch no longer treats it as open.
            row = null;
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (row != null) {
                row.header = label;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (row != null) {
                row.source = link;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (row != null) {
                row.format = range;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (row != null) {
                row.extra = note;
            }
        } else if (StringDecoder.decode("").equals(currentTag)) {
            if (row != null) {
                row.subtitle = flag;
            }
        }

        // Popped after the branches, so the stack still holds this tag while they run. Every end
        // tag pops, matching the push in handleStartTag.
        tagStack.pop();
    }


    /**
     * Only logs; no state is built or released at the end of the document.
     */
    private void finishDocument(XmlPullParser parser) {
        Logger5.debug(XmlResultParser.class.getSimpleName(),
            StringDecoder.decode(""));
    }


    /**
     * Only logs; the handlers' objects are created lazily by start tags, not here.
     */
    private void startDocument(XmlPullParser parser) {
        Logger5.debug(XmlResultParser.class.getSimpleName(),
            StringDecoder.decode(""));
    }


    /**
     * Runs the pull loop over the stream and returns root as built by the handlers. The stream is
     * not closed here. Malformed XML surfaces as XmlPullParserException from next(), leaving the
     * fields partly filled.
     */
    public ItemHolder parse(InputStream stream) throws IOException, XmlPullParserException {
        // Only the stack is renewed per call. The model fields are not cleared, so root still
        // holds a previous call's result if this document never opens the root element.
        tagStack = new Stack<>();

        Logger5.debug(XmlResultParser.class.getSimpleName(),
            StringDecoder.decode(""));

        XmlPullParser parser = Xml.newPullParser();
        // The encoding is a decoded string. Bytes passed in by the String overload below must be
        // in that same encoding.
        parser.setInput(stream, StringDecoder.decode(""));
        // The first event is START_DOCUMENT, which is why that case is in the switch; next() does
        // not report it again.
        int eventType = parser.getEventType();


        // next() reports only START_TAG, TEXT, END_TAG and END_DOCUMENT, so the default branch is
        // not expected to run, and the loop ends at END_DOCUMENT.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    startDocument(parser);
                    break;
                case XmlPullParser.START_TAG:
                    handleStartTag(parser);
                    break;
                case XmlPullParser.END_TAG:
                    handleEndTag(parser);
                    break;
                case XmlPullParser.TEXT:
                    handleText(parser);
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
        finishDocument(parser);

        return root;
    }


    /**
     * Encodes the string with the platform default charset, which is UTF-8 on Android, and parses
     * the bytes. A null string throws NullPointerException before any parsing starts.
     */
    public ItemHolder parse(String responseBodyAsString) throws IOException, XmlPullParserException {
        return parse(
            new ByteArrayInputStream(responseBodyAsString.getBytes()));
    }


}
