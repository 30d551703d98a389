package workout.fit.health.abs.fat.muscle.step.dao;

import app.core.AchieveDao;
import app.core.shared.base.AchieveDao_Impl;
import app.core.shared.base.StepDailyDao2;
import app.core.shared.base.StepDailyDao2_Impl;
import app.core.StepDao;
import app.core.shared.base.StepDao_Impl;
import app.core.shared.base.StepWorkoutDao2;
import app.core.shared.base.StepWorkoutDao2_Impl;
import app.core.shared.base.StringDecoder;
import app.core.woa;
import app.core.woc;
import app.core.woo;
import app.core.wos;
import app.core.wov;
import app.core.wow;
import app.core.wrw;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class FPStepDB_Impl extends FPStepDB {
    private volatile StepDao stepDao;
    private volatile AchieveDao achieveDao;
    private volatile StepWorkoutDao2 stepWorkoutDao2;
    private volatile StepDailyDao2 stepDailyDao2;

    @Override
    public woo wwo(woa configuration) {
        final wov _openCallback = new wov(configuration, new wov.www(1) {
            @Override
            public void wwo(wow db) {
                db.wwr(StringDecoder.decode(""));
                db.wwr(StringDecoder.decode(""));
                db.wwr(StringDecoder.decode(""));
                db.wwr(StringDecoder.decode(""));
                db.wwr(StringDecoder.decode(""));
                db.wwr(StringDecoder.decode(""));
                db.wwr(StringDecoder.decode(""));
                db.wwr(StringDecoder.decode(""));
                db.wwr(StringDecoder.decode(""));
            }

            @Override
            public void www(wow db) {
                db.wwr(StringDecoder.decode(""));
                db.wwr(StringDecoder.decode(""));
                db.wwr(StringDecoder.decode(""));
                db.wwr(StringDecoder.decode(""));
            }

            @Override
            public void wwk(wow db) {
                if (FPStepDB_Impl.this.wwr_2 != null) {
                    for (int i = 0, size = FPStepDB_Impl.this.wwr_2.size(); i < size; i++) {
                        ((woc.wwo) FPStepDB_Impl.this.wwr_2.get(i)).www(db);
                    }
                }
            }

            @Override
            public void wwr(wow db) {
                FPStepDB_Impl.this.www_3 = db;
                FPStepDB_Impl.this.www(db);
                if (FPStepDB_Impl.this.wwr_2 != null) {
                    for (int i = 0, size = FPStepDB_Impl.this.wwr_2.size(); i < size; i++) {
                        ((woc.wwo) FPStepDB_Impl.this.wwr_2.get(i)).wwo(db);
                    }
                }
            }

            // Verifies that every table on disk matches the expected schema.
            @Override
            public void wwu(wow db) {
                final HashMap<String, wrw.www> _columnsSteps = new HashMap<String, wrw.www>(4);
                _columnsSteps.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
                _columnsSteps.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsSteps.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsSteps.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                final HashSet<wrw.wwo> _foreignKeysSteps = new HashSet<wrw.wwo>(0);
                final HashSet<wrw.wwk> _indicesSteps = new HashSet<wrw.wwk>(1);
                _indicesSteps.add(new wrw.wwk(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode(""))));
                final wrw _infoSteps = new wrw(StringDecoder.decode(""), _columnsSteps, _foreignKeysSteps, _indicesSteps);
                final wrw _existingSteps = wrw.www(db, StringDecoder.decode(""));
                if (!_infoSteps.equals(_existingSteps)) {
                    throw new IllegalStateException(StringDecoder.decode("") + _infoSteps + StringDecoder.decode("") + _existingSteps);
                }
                final HashMap<String, wrw.www> _columnsStepsWorkout = new HashMap<String, wrw.www>(9);
                _columnsStepsWorkout.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsWorkout.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                final HashSet<wrw.wwo> _foreignKeysStepsWorkout = new HashSet<wrw.wwo>(0);
                final HashSet<wrw.wwk> _indicesStepsWorkout = new HashSet<wrw.wwk>(1);
                _indicesStepsWorkout.add(new wrw.wwk(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode(""))));
                final wrw _infoStepsWorkout = new wrw(StringDecoder.decode(""), _columnsStepsWorkout, _foreignKeysStepsWorkout, _indicesStepsWorkout);
                final wrw _existingStepsWorkout = wrw.www(db, StringDecoder.decode(""));
                if (!_infoStepsWorkout.equals(_existingStepsWorkout)) {
                    throw new IllegalStateException(StringDecoder.decode("") + _infoStepsWorkout + StringDecoder.decode("") + _existingStepsWorkout);
                }
                final HashMap<String, wrw.www> _columnsStepsAchieved = new HashMap<String, wrw.www>(4);
                _columnsStepsAchieved.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), false, 1));
                _columnsStepsAchieved.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsAchieved.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
                _columnsStepsAchieved.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                final HashSet<wrw.wwo> _foreignKeysStepsAchieved = new HashSet<wrw.wwo>(0);
                final HashSet<wrw.wwk> _indicesStepsAchieved = new HashSet<wrw.wwk>(1);
                _indicesStepsAchieved.add(new wrw.wwk(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode(""))));
                final wrw _infoStepsAchieved = new wrw(StringDecoder.decode(""), _columnsStepsAchieved, _foreignKeysStepsAchieved, _indicesStepsAchieved);
                final wrw _existingStepsAchieved = wrw.www(db, StringDecoder.decode(""));
                if (!_infoStepsAchieved.equals(_existingStepsAchieved)) {
                    throw new IllegalStateException(StringDecoder.decode("") + _infoStepsAchieved + StringDecoder.decode("") + _existingStepsAchieved);
                }
                final HashMap<String, wrw.www> _columnsStepsData = new HashMap<String, wrw.www>(4);
                _columnsStepsData.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
                _columnsStepsData.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                _columnsStepsData.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
                _columnsStepsData.put(StringDecoder.decode(""), new wrw.www(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
                final HashSet<wrw.wwo> _foreignKeysStepsData = new HashSet<wrw.wwo>(0);
                final HashSet<wrw.wwk> _indicesStepsData = new HashSet<wrw.wwk>(0);
                final wrw _infoStepsData = new wrw(StringDecoder.decode(""), _columnsStepsData, _foreignKeysStepsData, _indicesStepsData);
                final wrw _existingStepsData = wrw.www(db, StringDecoder.decode(""));
                if (!_infoStepsData.equals(_existingStepsData)) {
                    throw new IllegalStateException(StringDecoder.decode("") + _infoStepsData + StringDecoder.decode("") + _existingStepsData);
                }
            }
        },
        StringDecoder.decode(""),
        StringDecoder.decode(""));
        final woo.wwo _sqliteConfig = woo.wwo.www(configuration.wwo)
            .www(configuration.wwr)
            .www(_openCallback)
            .www();
        final woo _helper = configuration.www.www(_sqliteConfig);
        return _helper;
    }

    @Override
    public wos wwr() {
        return new wos(this, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public AchieveDao getStepDao() {
        if (achieveDao != null) {
            return achieveDao;
        } else {
            synchronized(this) {
                if(achieveDao == null) {
                    achieveDao = new AchieveDao_Impl(this);
                }
                return achieveDao;
            }
        }
    }

    @Override
    public StepDailyDao2 getDailyDao() {
        if (stepDailyDao2 != null) {
            return stepDailyDao2;
        } else {
            synchronized(this) {
                if(stepDailyDao2 == null) {
                    stepDailyDao2 = new StepDailyDao2_Impl(this);
                }
                return stepDailyDao2;
            }
        }
    }

    @Override
    public StepWorkoutDao2 getWorkoutDao() {
        if (stepWorkoutDao2 != null) {
            return stepWorkoutDao2;
        } else {
            synchronized(this) {
                if(stepWorkoutDao2 == null) {
                    stepWorkoutDao2 = new StepWorkoutDao2_Impl(this);
                }
                return stepWorkoutDao2;
            }
        }
    }

    @Override
    public StepDao getSessionDao() {
        if (stepDao != null) {
            return stepDao;
        } else {
            synchronized(this) {
                if(stepDao == null) {
                    stepDao = new StepDao_Impl(this);
                }
                return stepDao;
            }
        }
    }
}
