/*
 * Builds a feedback message for one fixed recipient and sends it through an app the user picks.
 * The constructor asks the package manager once for activities that resolve a decoded intent,
 * stores their ApplicationInfo in candidateApps and puts them in a four-column grid inside a
 * bottom sheet. showChooser then branches on how many candidates exist: with none it shows a
 * toast, with one it sends directly, and with several it shows the sheet, whose item clicks reach
 * sendEmail through ItemClickListener. sendEmail fills in the subject and a body of app, device
 * and install details, then starts the chosen package's activity.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class EmailChooser {
    /**
     * Set only in the static initializer. The constructor copies it into subject, and sendEmail
     * compares the two by value to tell whether the subject is still the default.
     */
    private static String defaultSubject;
    public static final EmailChooser.Companion Companion;

    /**
     * All discovery work happens here, so the candidate list and the dialog reflect the apps
     * installed at construction time. Apps installed later appear only in a new instance.
     */
    public EmailChooser(Context context, String emailAddress) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(emailAddress, StringDecoder.decode(""));
        this.context = context;
        this.emailAddress = emailAddress;
        this.subject = defaultSubject;
        this.initJoinPoints();
    }

    /**
     * These static bridges let ItemClickListener, a separate top-level class, reach the private
     * dialog, address and send method.
     */
    public static final BottomSheetDialog getChooserDialog(EmailChooser chooser) {
        return chooser.chooserDialog;
    }

    public static final String getEmailAddress(EmailChooser chooser) {
        return chooser.emailAddress;
    }

    public static final void sendEmail(EmailChooser chooser, Context context, String packageName, String emailAddress) {
        chooser.sendEmail(context, packageName, emailAddress);
    }

    // Collects the apps that handle the mail intent and builds the bottom sheet that lists them.
    private final void initJoinPoints() {
        // The action and the data URI come from decoded strings. MATCH_DEFAULT_ONLY keeps only
        // activities that accept the default category, so the result may be empty.
        Intent emailIntent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")));
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(
                emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
        candidateApps = new ArrayList<ApplicationInfo>();

        ResolveInfo resolveInfo;
        Iterator<ResolveInfo> iterator = resInfo.iterator();
        while (iterator.hasNext()) {
            resolveInfo = iterator.next();
            List<ApplicationInfo> apps = candidateApps;
            if (apps == null) {
                Intrinsics.throwUninitializedProperty(StringDecoder.decode(""));
            }

            // Each resolved activity contributes its owning application, so two matching
            // activities from one package add that package twice and show two tiles.
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            Intrinsics.checkExpressionValueIsNotNull(applicationInfo, StringDecoder.decode(""));
            apps.add(applicationInfo);
        }

        // The layout is inflated without a parent. Its root must be a LinearLayout, or the cast
        // below throws ClassCastException; a null result throws TypeCastException first.
        View inflated = LayoutInflater.from(context).inflate(R.layout.email_chooser_layout, null, false);
        if (inflated == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }

        LinearLayout layout = (LinearLayout) inflated;
        View view = (View) layout;
        RecyclerView recylerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recylerView, StringDecoder.decode(""));
        // Four columns per row: six candidates lay out as a row of four and a row of two.
        recylerView.setLayoutManager((RecyclerView.LayoutManager) (new GridLayoutManager(context, 4)));
        List<ApplicationInfo> apps = candidateApps;
        if (apps == null) {
            Intrinsics.throwUninitializedProperty(StringDecoder.decode(""));
        }
        EmailChooser.AppAdapter adapter = new EmailChooser.AppAdapter(context, apps);
        recylerView.setAdapter((RecyclerView.Adapter) adapter);

        // The dialog is created after the adapter is attached, so its content view already holds
        // the populated grid.
        chooserDialog = (BottomSheetDialog) (new BottomSheetDialog(context));
        BottomSheetDialog dialog = chooserDialog;
        if (dialog != null) {
            dialog.setContentView(view);
        }
    }

    /**
     * The stored text is appended last to the body, on its own line. sendEmail reads the field at
     * send time, so setting it after construction still affects later sends.
     */
    public final void setExtraText(String extraText) {
        Intrinsics.checkParameterIsNotNull(extraText, StringDecoder.decode(""));
        this.extraText = extraText;
    }

    private final void sendEmail(Context context, String packageName, String emailAddress) {
        PackageInfo pInfo = null;
        try {

            // This looks up the calling app's own package, not the target mail app. On failure
            // pInfo stays null, the version and subject are left as they are, and the install
            // dates are dropped from the body.
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pInfo != null) {
                // versionName is filled in only once, from the first successful lookup, and is
                // then kept for later sends.
                if (TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(pInfo.versionName)) {
                    versionName = pInfo.versionName;
                }

                // Only a subject still equal to the default is rewritten, using a decoded format
                // with the app label and the default subject as its two arguments. After that the
                // subject no longer matches, so a second send reuses it instead of formatting it
                // again. A missing label resource throws Resources.NotFoundException, which is
                // caught below and leaves the subject unchanged.
                if (Intrinsics.areEqual(EmailChooser.defaultSubject, subject)) {
                    String msg = context.getString(pInfo.applicationInfo.labelRes);
                    if (!TextUtils.isEmpty(msg)) {
                        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;

                        subject = String.format(StringDecoder.decode(""), Arrays.copyOf(new Object[] {msg, EmailChooser.defaultSubject}, 2));
                        Intrinsics.checkExpressionValueIsNotNull(subject, StringDecoder.decode(""));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        String cpuInfo;
        // On API 21 and later all supported ABIs are listed, for example "[arm64-v8a,
        // armeabi-v7a]" from Arrays.toString. Older devices join the two legacy ABI fields with a
        // decoded separator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cpuInfo = Arrays.toString(Build.SUPPORTED_ABIS);
            Intrinsics.checkExpressionValueIsNotNull(cpuInfo, StringDecoder.decode(""));
        } else {
            cpuInfo = Build.CPU_ABI + StringDecoder.decode("") + Build.CPU_ABI2;
        }

        // The body is a sequence of decoded labels, each followed by its value and a newline. The
        // version name and the current user id share one line.
        StringBuilder textBuilder = new StringBuilder();

        textBuilder.append(StringDecoder.decode(""));
        textBuilder.append(AppHolder.services.getContext().getPackageName());
        textBuilder.append("\n");
        textBuilder.append(AppHolder.services.getAppName());
        textBuilder.append("\n");
        textBuilder.append(StringDecoder.decode(""));
        textBuilder.append(Build.MANUFACTURER);
        textBuilder.append("\n");
        textBuilder.append(StringDecoder.decode(""));
        textBuilder.append(Build.MODEL);
        textBuilder.append("\n");
        textBuilder.append(StringDecoder.decode(""));
        textBuilder.append(Build.VERSION.RELEASE);
        textBuilder.append("\n");
        textBuilder.append(StringDecoder.decode(""));
        textBuilder.append(cpuInfo);
        textBuilder.append("\n");
        textBuilder.append(StringDecoder.decode(""));
        textBuilder.append(AppHolder.services.getDeviceId());
        textBuilder.append("\n");
        textBuilder.append(StringDecoder.decode(""));
        textBuilder.append(EmailChooser.this.versionName);
        textBuilder.append(StringDecoder.decode(""));
        textBuilder.append(AppHolder.services.getCurrentUserId());
        textBuilder.append("\n");

        if (pInfo != null) {
            // Locale.ENGLISH keeps any text fields in the decoded date pattern independent of the
            // device locale. Both timestamps are epoch milliseconds from PackageInfo.
            SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH);
            textBuilder.append(StringDecoder.decode(""));
            textBuilder.append(df.format(new Date(pInfo.firstInstallTime)));
            textBuilder.append("\n");
            textBuilder.append(StringDecoder.decode(""));
            textBuilder.append(df.format(new Date(pInfo.lastUpdateTime)));
            textBuilder.append("\n");
        }

        if (!TextUtils.isEmpty(extraText)) {
            textBuilder.append(EmailChooser.this.extraText);
            textBuilder.append("\n");
        }

        // The data URI is a decoded prefix followed by the address, and the address is also put
        // into an array extra of length one.
        Intent message = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + emailAddress));
        message.setType(StringDecoder.decode(""));
        message.putExtra(StringDecoder.decode(""), new String[]{emailAddress});
        message.putExtra(StringDecoder.decode(""), subject);
        message.putExtra(StringDecoder.decode(""), textBuilder.toString());
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        // setPackage limits resolution to the package the user chose.
        message.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        message.setPackage(packageName);

        // A start failure, such as an ActivityNotFoundException when the chosen app has been
        // removed since construction, is only logged and the user sees nothing.
        try {
            context.startActivity(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showChooser() {
        List<ApplicationInfo> apps = candidateApps;
        if (apps == null) {
            Intrinsics.throwUninitializedProperty(StringDecoder.decode(""));
        }
        // With no candidates, the toast shows the feedback_error string directly followed by the
        // recipient address.
        if (apps.size() == 0) {
            Toast.makeText(context, (CharSequence) (EmailChooser.this.context.getString(R.string.feedback_error) + emailAddress), Toast.LENGTH_LONG).show();
        } else {
            apps = candidateApps;
            if (apps == null) {
                Intrinsics.throwUninitializedProperty(StringDecoder.decode(""));
            }
            // With exactly one candidate the sheet is skipped and the message goes straight to
            // that package.
            if (apps.size() == 1) {
                Context appContext = context;
                List<ApplicationInfo> singleApps = candidateApps;
                if (singleApps == null) {
                    Intrinsics.throwUninitializedProperty(StringDecoder.decode(""));
                }

                String packageName = singleApps.get(0).packageName;
                Intrinsics.checkExpressionValueIsNotNull(packageName, StringDecoder.decode(""));
                sendEmail(appContext, packageName, emailAddress);
            } else {
                // If showing the sheet throws, for example with a window token error, the first
                // candidate is used as the fallback target.
                try {
                    BottomSheetDialog dialog = chooserDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Context appContext = context;
                    List<ApplicationInfo> fallbackApps = candidateApps;
                    if (fallbackApps == null) {
                        Intrinsics.throwUninitializedProperty(StringDecoder.decode(""));
                    }

                    String packageName = fallbackApps.get(0).packageName;
                    Intrinsics.checkExpressionValueIsNotNull(packageName, StringDecoder.decode(""));
                    sendEmail(appContext, packageName, emailAddress);
                }

            }
        }
    }

    static {
        // defaultSubject is assigned here before any instance exists, so every constructor call
        // copies an initialized value.
        defaultSubject = StringDecoder.decode("");
        Companion = new EmailChooser.Companion(null);
        defaultSubject = StringDecoder.decode("");
    }

    /**
     * This stays null until the first send that finds a non-empty package version.
     */
    private String versionName;
    private String extraText;
    private final Context context;
    private final String emailAddress;
    /**
     * This is null only until initJoinPoints assigns it, which happens inside the constructor.
     */
    private List<ApplicationInfo> candidateApps;
    private BottomSheetDialog chooserDialog;
    private String subject;

    /**
     * Binds each ApplicationInfo to an icon and a label tile. As an inner class it reaches the
     * owning chooser through getEmailChooser.
     */
    final class AppAdapter extends RecyclerView.Adapter {
        private final Context context;
        private final List<ApplicationInfo> apps;
        /**
         * Fetched once so that loadIcon and loadLabel do not query the context on every bind.
         */
        private final PackageManager packageManager;

        public AppAdapter(Context context, List<? extends ApplicationInfo> apps) {
            Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
            Intrinsics.checkParameterIsNotNull(apps, StringDecoder.decode(""));
            this.context = context;
            this.apps = (List<ApplicationInfo>) apps;
            PackageManager manager = ((AppAdapter) this).context.getPackageManager();
            Intrinsics.checkExpressionValueIsNotNull(manager, StringDecoder.decode(""));
            packageManager = manager;
        }

        public static final Context getContext(EmailChooser.AppAdapter adapter) {
            return adapter.context;
        }

        public static final List getApps(EmailChooser.AppAdapter adapter) {
            return adapter.apps;
        }

        // The chooser this adapter belongs to.
        final EmailChooser getEmailChooser() {
            return EmailChooser.this;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((AppViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return (RecyclerView.ViewHolder) this.inflateViewHolder(parent, viewType);
        }

        public AppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkParameterIsNotNull(parent, StringDecoder.decode(""));
            View view = LayoutInflater.from(context).inflate(R.layout.item_email_layout, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, StringDecoder.decode(""));
            return new AppViewHolder(view);
        }

        public void bindViewHolder(AppViewHolder holder, int position) {
            // A new listener is attached on every bind and captures the holder rather than the
            // position, so the click reads the holder's position at tap time.
            Intrinsics.checkParameterIsNotNull(holder, StringDecoder.decode(""));
            ((AppViewHolder) holder).getIcon().setImageDrawable(((ApplicationInfo) apps.get(position)).loadIcon(packageManager));
            ((AppViewHolder) holder).getLabel().setText(((ApplicationInfo) apps.get(position)).loadLabel(packageManager));
            ((AppViewHolder) holder).getItemView().setOnClickListener((View.OnClickListener) new ItemClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            // The count equals the size of the list passed to the constructor, the same list
            // object the chooser holds.
            return ((AppAdapter) this).apps.size();
        }
    }

    /**
     * Looks up the icon and appName views once per holder so that binding does not search the item
     * layout again.
     */
    static final class AppViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView icon;
        private TextView label;

        public AppViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, StringDecoder.decode(""));
            this.itemView = itemView;
            View iconView = this.itemView.findViewById(R.id.icon);
            Intrinsics.checkExpressionValueIsNotNull(iconView, StringDecoder.decode(""));
            this.icon = (ImageView) iconView;
            View labelView = this.itemView.findViewById(R.id.appName);
            Intrinsics.checkExpressionValueIsNotNull(labelView, StringDecoder.decode(""));
            this.label = (TextView) labelView;
        }

        public final View getItemView() {
            return this.itemView;
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getLabel() {
            return this.label;
        }
    }

    /**
     * The companion has no members, and the only instance is the one created in the static
     * initializer.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
