/*
 * A screen shown while a workout is paused: it shows the current action's cover image, its
 * position in the list and its resolved name, plus continue and skip buttons. Its arguments come
 * from newInstance and are read back in onCreate. A click goes through AspectRunner wrapped as an
 * ExercisePauseAction. handleClick holds the continue/skip dispatch to the host's PauseListener,
 * and each choice is followed by an analytics event. That event carries name, and carries extra
 * only when it is non-empty.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.core.AspectRunner;
import app.core.Analytics;
import app.core.ExercisePauseAction;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.ProgramNameResolver;
import app.core.StringDecoder;
import app.core.UrlUtils;

import java.util.HashMap;
import java.util.Map;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.common.base.WBaseFragment;
import workout.fit.health.abs.fat.muscle.db.bean.FPAction;

public class ExercisePauseFragment extends WBaseFragment implements View.OnClickListener {
  private static final String TAG = ExercisePauseFragment.class.getSimpleName();

  /**
   * The fields from action to extra come only from the arguments bundle; without arguments they
   * stay null or 0, and initJoinPoints then fills nothing.
   */
  private FPAction action;
  private int index;
  private int total;
  private String name;
  private String extra;

  private TextView tvIndex, tvActionName;
  private ImageView ivAction;
  private View continueView, skipView;

  private PauseListener listener;

  /**
   * These four fields are filled by ButterKnife.bind in onViewCreated. The other views are looked
   * up by hand in initViews.
   */
  @BindView(R.id.h9)
  LinearLayout mLlAdContainer;
  @BindView(R.id.ag)
  FrameLayout mAdView;
  @BindView(R.id.nf)
  TextView mTvEncouragement;
  @BindView(R.id.ng)
  TextView mTvEncouragement2;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      // The keys must match those written in newInstance. Reading a missing int gives 0.
      action = bundle.getParcelable(StringDecoder.decode(""));
      index = bundle.getInt(StringDecoder.decode(""));
      total = bundle.getInt(StringDecoder.decode(""));
      name = bundle.getString(StringDecoder.decode(""));
      extra = bundle.getString(StringDecoder.decode(""));

    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.ch, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // initViews must run before initJoinPoints, because the latter writes into ivAction, tvIndex
    // and tvActionName.
    initViews(view);
    initJoinPoints();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The listener is taken from the host only if the host implements PauseListener. Otherwise
    // clicks still send events but trigger no action.
    if (context instanceof PauseListener) {
      listener = (PauseListener) context;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // An event is sent each time the fragment resumes, not just once.
    reportEvent(StringDecoder.decode(""));
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Clearing the listener stops a click that arrives after detach from calling into the old
    // host.
    listener = null;
  }

  private void initViews(View view) {
    continueView = view.findViewById(R.id.fz);
    continueView.setOnClickListener(this);
    skipView = view.findViewById(R.id.go);
    skipView.setOnClickListener(this);
    TextView tvHeaderName = (TextView) view.findViewById(R.id.mn);
    tvHeaderName.setText(getString(R.string.ko));
    ivAction = (ImageView) view.findViewById(R.id.ft);
    tvIndex = (TextView) view.findViewById(R.id.nm);
    tvActionName = (TextView) view.findViewById(R.id.mm);
  }

  private void initJoinPoints() {
    if (action == null) {
      return;
    }
    // The cover URL is passed through UrlUtils.ensureBasePrefix before Glide loads it as a bitmap
    // into ivAction.
    Glide.with(getActivity()).asBitmap().load(UrlUtils.ensureBasePrefix(action.coverUrl)).into(ivAction);
    // The position text is index and total joined by a decoded separator; index 3 and total 10
    // give "3", the separator, then "10".
    tvIndex.setText(index + StringDecoder.decode("") + total);

    // If name resolution throws, the stack trace is printed and the name view stays as it was,
    // while the image and position already set are kept.
    try {
      String actionName = ProgramNameResolver.resolve(action.actionId, ProgramNameResolver.ProgramNameType.ACTION_NAME);
      tvActionName.setText(actionName);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {
    // The click is packed with this fragment, the view and a join point built from clickJoinPoint,
    // and then handed to AspectRunner's aroundClick.
    AspectRunner.aspectOf().aroundClick(new ExercisePauseAction(new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
  }

  private static JoinPoint.StaticPart clickJoinPoint;

  static {
    initJoinPoints2();
  }

  private static void initJoinPoints2() {
    Factory factory = new Factory("ExercisePauseFragment.java", ExercisePauseFragment.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "workout.fit.health.abs.fat.muscle.fragment.ExercisePauseFragment", "android.view.View", "", "", "void"), 151);
  }

  /**
   * A view other than continueView or skipView does nothing. For the two known buttons the
   * listener is called first, if present, and then the event is reported.
   */
  public static final void handleClick(ExercisePauseFragment fragment, View v, JoinPoint joinPoint) {
    if (v == fragment.continueView) {
      if (fragment.listener != null) {
        fragment.listener.onContinue();
      }
      fragment.reportEvent(StringDecoder.decode(""));
    } else if (v == fragment.skipView) {
      if (fragment.listener != null) {
        fragment.listener.onSkip();
      }
      fragment.reportEvent(StringDecoder.decode(""));
    }
  }

  /**
   * Values are stored under the same keys that onCreate reads, so the fragment can be rebuilt from
   * its arguments.
   */
  public static ExercisePauseFragment newInstance(FPAction action, int index, int total, String name, String extra) {
    ExercisePauseFragment fragment = new ExercisePauseFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable(StringDecoder.decode(""), action);
    bundle.putInt(StringDecoder.decode(""), index);
    bundle.putInt(StringDecoder.decode(""), total);
    bundle.putString(StringDecoder.decode(""), name);
    bundle.putString(StringDecoder.decode(""), extra);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void reportEvent(String value) {
    Map<String, Object> map = new HashMap<>();
    map.put(StringDecoder.decode(""), name);
    // TextUtils.isEmpty treats both null and "" as empty, so extra is left out of the map in
    // either case.
    if (!TextUtils.isEmpty(extra)) {
      map.put(StringDecoder.decode(""), extra);
    }
    Analytics.trackEventWithParams(value, map);
  }

  public interface PauseListener {
    void onContinue();

    void onSkip();
  }
}
