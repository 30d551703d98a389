/*
 * Contract to save ExerciseStats, read the latest one, and observe all of them as a stream.
 */
package app.core;

import java.util.List;
import io.reactivex.Flowable;

public interface ItemRepository {

  void save(ExerciseStats item);

  ExerciseStats getLatest();

  Flowable<List<ExerciseStats>> observeAll();
}
