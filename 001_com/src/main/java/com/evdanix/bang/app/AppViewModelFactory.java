/*
 * Builds every screen ViewModel for the app from one process-wide factory. getInstance lazily
 * creates the single instance and pulls both repositories from Injection. create then tests the
 * requested class against a fixed chain of isAssignableFrom checks and constructs the match with
 * the Application and the Bang repository. create reads the repository fields on every call, so
 * the setters affect only ViewModels created afterwards. destroyInstance clears the singleton so
 * that the next getInstance call builds a new factory.
 */
package com.evdanix.bang.app;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.data.KeTangRepository;
import com.evdanix.bang.ui.alblum.AlbumActivityViewModel;
import com.evdanix.bang.ui.examinalbum.ExaminalbumDetailViewModel;
import com.evdanix.bang.ui.examinalbum.ExaminalbumListViewModel;
import com.evdanix.bang.ui.home.HomeFragmentViewModel;
import com.evdanix.bang.ui.home.RecommendFragmentViewModel;
import com.evdanix.bang.ui.learn.StudyFragmentViewModel;
import com.evdanix.bang.ui.learn.VideoListActivityViewModel;
import com.evdanix.bang.ui.me.MeViewModel;
import com.evdanix.bang.ui.newevent.NewsEventActivityViewModel;
import com.evdanix.bang.ui.newevent.NewsEventFragmentViewModel;
import com.evdanix.bang.ui.radio.AlbumCollectionActivityViewModel;
import com.evdanix.bang.ui.radio.AlbumDetailActivityViewModel;
import com.evdanix.bang.ui.radio.HotRecommendationActivityViewModel;
import com.evdanix.bang.ui.radio.LessonDetailActivityViewModel;
import com.evdanix.bang.ui.radio.RadioFragmentViewModel;
import com.evdanix.bang.ui.weeklyselection.WeeklySelectionDetailViewModel;
import com.evdanix.bang.ui.weeklyselection.WeeklySelectionListViewModel;

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The field holds the Application context, which lives as long as the process, which is why
     * the lint warning is suppressed. volatile lets the double-checked lock in getInstance see a
     * fully constructed instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;
    private final Application mApplication;
    /**
     * Package-visible and non-final: the setters below replace these, and create reads
     * mBangRepository each time it builds a ViewModel.
     */
    BangRepository mBangRepository;
    /**
     * create passes only mBangRepository to the ViewModels it builds; this repository is reached
     * through its getter and setter.
     */
    KeTangRepository mKeTangRepository;

    private AppViewModelFactory(Application application, BangRepository bangRepository, KeTangRepository keTangRepository) {
        this.mApplication = application;
        this.mBangRepository = bangRepository;
        this.mKeTangRepository = keTangRepository;
    }

    /**
     * After this, the next getInstance call constructs a new factory and asks Injection for
     * repositories again. ViewModels already created are not affected.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from building two factories. The application
     * argument is used only on the call that constructs the factory; later calls ignore it.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application,
                            Injection.provideBangRepository(),
                            Injection.provideKeTangRepository());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Each branch asks whether modelClass is the candidate or a supertype of it, so passing
     * ViewModel.class itself would match the first candidate, RadioFragmentViewModel. The
     * unchecked cast holds because the object built is always of a subtype of modelClass.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(RadioFragmentViewModel.class)) {
            return (T) new RadioFragmentViewModel(mApplication, mBangRepository);
        }else if (modelClass.isAssignableFrom(HomeFragmentViewModel.class)) {
            return (T) new HomeFragmentViewModel(mApplication, mBangRepository);
        }else if (modelClass.isAssignableFrom(RecommendFragmentViewModel.class)){
            return (T) new RecommendFragmentViewModel(mApplication,mBangRepository);
        }else if (modelClass.isAssignableFrom(LessonDetailActivityViewModel.class)){
            return (T) new LessonDetailActivityViewModel(mApplication,mBangRepository);
        }else if (modelClass.isAssignableFrom(NewsEventActivityViewModel.class)){
            return (T) new NewsEventActivityViewModel(mApplication,mBangRepository);
        }else if (modelClass.isAssignableFrom(NewsEventFragmentViewModel.class)){
            return (T) new NewsEventFragmentViewModel(mApplication,mBangRepository);
        }else if (modelClass.isAssignableFrom(WeeklySelectionListViewModel.class)){

            return (T) new WeeklySelectionListViewModel(mApplication,mBangRepository);
        }else if (modelClass.isAssignableFrom(ExaminalbumListViewModel.class)){

            return (T) new ExaminalbumListViewModel(mApplication,mBangRepository);
        }else if (modelClass.isAssignableFrom(WeeklySelectionDetailViewModel.class)) {
            return (T) new WeeklySelectionDetailViewModel(mApplication, mBangRepository);
        }else if (modelClass.isAssignableFrom(AlbumCollectionActivityViewModel.class)){
            return (T) new AlbumCollectionActivityViewModel(mApplication,mBangRepository);
        }else if (modelClass.isAssignableFrom(HotRecommendationActivityViewModel.class)){
            return (T) new HotRecommendationActivityViewModel(mApplication,mBangRepository);
        }else if (modelClass.isAssignableFrom(AlbumDetailActivityViewModel.class)){
            return (T) new AlbumDetailActivityViewModel(mApplication,mBangRepository);
        }else if (modelClass.isAssignableFrom(ExaminalbumDetailViewModel.class)){
            return (T) new ExaminalbumDetailViewModel(mApplication,mBangRepository);
        }else if (modelClass.isAssignableFrom(AlbumActivityViewModel.class)){
            return (T) new AlbumActivityViewModel(mApplication,mBangRepository);
        }else if (modelClass.isAssignableFrom(StudyFragmentViewModel.class)){
            return (T) new StudyFragmentViewModel(mApplication,mBangRepository);
        }else if (modelClass.isAssignableFrom(VideoListActivityViewModel.class)){
            return (T) new VideoListActivityViewModel(mApplication,mBangRepository);
        }else if (modelClass.isAssignableFrom(MeViewModel.class)){
            return (T) new MeViewModel(mApplication,mBangRepository);
        }


        // Reached for any class outside the chain, including a subclass of a listed ViewModel,
        // since isAssignableFrom tests the opposite direction.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }



    public BangRepository getmBangRepository() {
        return mBangRepository;
    }

    public KeTangRepository getmKeTangRepository() {
        return mKeTangRepository;
    }

    /**
     * Only ViewModels created after this call receive the new repository.
     */
    public void setmBangRepository(BangRepository mBangRepository) {
        this.mBangRepository = mBangRepository;
    }

    public void setmKeTangRepository(KeTangRepository mKeTangRepository) {
        this.mKeTangRepository = mKeTangRepository;
    }


}
