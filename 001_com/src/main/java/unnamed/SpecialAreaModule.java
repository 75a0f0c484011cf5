/*
 * Wires a SpecialAreaModel for either the main fragment or the records activity. The constructor
 * takes the view model from the owner's ViewModelProviders scope, and the factory methods create
 * one new repository per call. getViewModel then injects these repositories into the view model's
 * public fields. Only one of the two public owner fields is ever set.
 */
package unnamed;

import androidx.lifecycle.ViewModelProviders;

import com.evdanix.specialarea.ViewModel.SpecialAreaModel;
import com.evdanix.specialarea.view.activity.RecordsActivity;
import com.evdanix.specialarea.view.fragment.SpecialAreaMainFragment;

public class SpecialAreaModule {
    public SpecialAreaMainFragment fragment;
    public RecordsActivity activity;
    SpecialAreaModel viewModel;

    public SpecialAreaModule(SpecialAreaMainFragment fragment) {
        this.fragment = fragment;
        // The view model is scoped to the fragment, so repeated lookups for the same fragment
        // return the same instance.
        viewModel = ViewModelProviders.of(fragment).get(SpecialAreaModel.class);
    }

    public SpecialAreaModule(RecordsActivity activitys){
        this.activity = activitys;
        viewModel = ViewModelProviders.of(activitys).get(SpecialAreaModel.class);
    }

    public SpecialAreaRepository getUserService(ServiceLocator serviceLocator) {
        return new SpecialAreaRepository(serviceLocator);
    }

    public ChapterRepository getVideoService(ServiceLocator serviceLocator) {
        return new ChapterRepository(serviceLocator);
    }

    public ExerciseRepository getSpecialService(ServiceLocator serviceLocator) {
        return new ExerciseRepository(serviceLocator);
    }

    public StudyRecordRepository getLogsticsService(ServiceLocator serviceLocator){
        return new StudyRecordRepository(serviceLocator);
    }

    /**
     * The parameter names differ from the types: rankService is the ChapterRepository,
     * learningService the ExerciseRepository and logisticsService the StudyRecordRepository. Each
     * is assigned to the view model field of the same name, overwriting any earlier injection.
     */
    public SpecialAreaModel getViewModel(SpecialAreaRepository userService,ChapterRepository rankService,ExerciseRepository learningService,StudyRecordRepository logisticsService) {
        viewModel.userService = userService;
        viewModel.learningService = learningService;
        viewModel.rankService = rankService;
        viewModel.logisticsService = logisticsService;
        return viewModel;
    }
}
