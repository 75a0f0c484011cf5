/*
 * A provider for the special-area view model. create stores the module and four repository
 * providers. Each get call resolves all four providers and passes them to the module's
 * getViewModel, and the result goes through Preconditions2.checkNotNull with the message for a
 * non-nullable provides method.
 */
package unnamed;

import com.evdanix.specialarea.ViewModel.SpecialAreaModel;

import javax.inject.Provider;

/**
 * {@link SpecialAreaModule#getViewModel} as a provider: the module's view model with its four
 * repositories set.
 */
public final class ViewModelFactory implements Provider<SpecialAreaModel> {
    private final SpecialAreaModule module;
    /**
     * The provider types run SpecialAreaRepository, ChapterRepository, ExerciseRepository,
     * StudyRecordRepository, and get passes them to getViewModel in this same order.
     */
    private final Provider<SpecialAreaRepository> userService;
    private final Provider<ChapterRepository> rankService;
    private final Provider<ExerciseRepository> learningService;
    private final Provider<StudyRecordRepository> logisticsService;

    /**
     * Private, so instances come only through create.
     */
    private ViewModelFactory(SpecialAreaModule module, Provider<SpecialAreaRepository> userService,
                             Provider<ChapterRepository> rankService, Provider<ExerciseRepository> learningService,
                             Provider<StudyRecordRepository> logisticsService) {
        this.module = module;
        this.userService = userService;
        this.rankService = rankService;
        this.learningService = learningService;
        this.logisticsService = logisticsService;
    }

    public static Provider<SpecialAreaModel> create(SpecialAreaModule module, Provider<SpecialAreaRepository> userService,
                                                    Provider<ChapterRepository> rankService,
                                                    Provider<ExerciseRepository> learningService,
                                                    Provider<StudyRecordRepository> logisticsService) {
        return new ViewModelFactory(module, userService, rankService, learningService, logisticsService);
    }

    @Override
    public SpecialAreaModel get() {
        // Every call runs get on all four providers again, so whether repositories are shared
        // between view models depends on those providers, not on this class.
        return Preconditions2.checkNotNull(module.getViewModel(userService.get(), rankService.get(),
                learningService.get(), logisticsService.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
