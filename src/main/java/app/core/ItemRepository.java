package app.core;

import java.util.List;

public interface ItemRepository {

  void save(ExerciseStats item);

  ExerciseStats getLatest();

  Flow<List<ExerciseStats>> observeAll();
}
