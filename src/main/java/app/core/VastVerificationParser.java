/*
 * Wraps a non-null VAST XML node and collects the JavaScript verification resource values found
 * under its AdVerifications child.
 */
package app.core;

import android.support.annotation.NonNull;

import com.mopub.common.Preconditions;
import com.mopub.mobileads.util.XmlUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Node;

/**
 * Maintains Verification resources associated with the VAST creative.
 */
public class VastVerificationParser {
    @NonNull private final Node node;

    public VastVerificationParser(@NonNull final Node node) {
        // Fails fast on a null node so the getter never walks a null tree.
        Preconditions.checkNotNull(node);
        this.node = node;
    }

    /**
     * Parses verification resources in a waterfall including AdVerifications node, Verification nodes and JavaScriptResource.
     */
    public Set<String> getVerificationResources() {
        // A missing AdVerifications node or Verification list yields the empty set rather than
        // null.
        final Set<String> verificationResourceSet = new HashSet<>();
        final Node adVerificationsNode = XmlUtils.getFirstMatchingChildNode(node, "AdVerifications");
        if (adVerificationsNode == null) {
            return verificationResourceSet;
        }

        final List<Node> verificationNodeList = XmlUtils.getMatchingChildNodes(adVerificationsNode, "Verification");
        if (verificationNodeList == null) {
            return verificationResourceSet;
        }

        // Only the first JavaScriptResource in each Verification is read; equal values collapse
        // into one entry, and order is not kept.
        for (Node verificationNode : verificationNodeList) {
            final Node resourceNode = XmlUtils.getFirstMatchingChildNode(verificationNode, "JavaScriptResource");
            if (resourceNode != null) {
                verificationResourceSet.add(XmlUtils.getNodeValue(resourceNode));
            }
        }

        return verificationResourceSet;
    }
}
