/*
 * Builds the provider chain that gives SpecialAreaMainFragment its SpecialAreaModel. The Builder
 * needs both a SpecialAreaModule and an AppComponent before build. initialize then turns the app
 * component's repository manager into a provider and builds four repository providers from the
 * module with it. It feeds those to the view-model factory and hands the result to the fragment's
 * members injector, which inject runs on each fragment passed in.
 */
package unnamed;

import com.evdanix.specialarea.ViewModel.SpecialAreaModel;
import com.evdanix.specialarea.view.fragment.SpecialAreaMainFragment;
import com.evdanix.specialarea.view.fragment.SpecialAreaMainFragmentMembersInjector;

import javax.inject.Provider;

/**
 * Wires a SpecialAreaModel into SpecialAreaMainFragment from a SpecialAreaModule and an
 * AppComponent, as {@link SpecialAreaComponent} does for RecordsActivity.
 */
public final class SpecialAreaFragmentComponent implements SpecialAreaFragmentInjector {
    private Provider<ServiceLocator> repositoryManagerProvider;
    private ModelProvider<SpecialAreaModel> viewModelProvider;
    private MembersInjector<SpecialAreaMainFragment> fragmentMembersInjector;

    public static Builder builder() {
        return new Builder();
    }

    private SpecialAreaFragmentComponent(Builder builder) {
        initialize(builder);
    }

    private void initialize(final Builder builder) {
        final AppComponent component = builder.component;
        // The lambda asks the app component each time it is called, so a null repository manager
        // fails with this message when a factory first calls get, not while this component is
        // built.
        this.repositoryManagerProvider = () -> Preconditions2.checkNotNull(component.repositoryManager(),
                "Cannot return null from a non-@Nullable component method");
        // All four repository providers share the one repository-manager provider, and each
        // factory also takes the module; each is wrapped by LazyLoader.provider.
        Provider<SpecialAreaRepository> userProvider =
                LazyLoader.provider(ModelFactory.create(builder.module, repositoryManagerProvider));
        Provider<ChapterRepository> rankProvider =
                LazyLoader.provider(ChapterRepositoryFactory.create(builder.module, repositoryManagerProvider));
        Provider<ExerciseRepository> learningProvider =
                LazyLoader.provider(DataFactory.create(builder.module, repositoryManagerProvider));
        Provider<StudyRecordRepository> logisticsProvider =
                LazyLoader.provider(DbFactory.create(builder.module, repositoryManagerProvider));
        // The view-model factory takes the four repository providers in this order, so they must
        // be built before this line.
        this.viewModelProvider = LazyLoader.provider(ViewModelFactory.create(builder.module, userProvider,
                rankProvider, learningProvider, logisticsProvider));
        this.fragmentMembersInjector = SpecialAreaMainFragmentMembersInjector.create(viewModelProvider);
    }

    @Override
    public void inject(SpecialAreaMainFragment fragment) {
        fragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private SpecialAreaModule module;
        private AppComponent component;

        private Builder() {
        }

        public Builder specialAreaModule(SpecialAreaModule specialAreaModule) {
            this.module = Preconditions2.checkNotNull(specialAreaModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.component = Preconditions2.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked first, so when both are missing the error names SpecialAreaModule;
         * with both set, each call builds a new component.
         */
        public SpecialAreaFragmentInjector build() {
            if (this.module == null) {
                throw new IllegalStateException(SpecialAreaModule.class.getCanonicalName() + " must be set");
            } else if (this.component != null) {
                return new SpecialAreaFragmentComponent(this);
            } else {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
        }
    }
}
