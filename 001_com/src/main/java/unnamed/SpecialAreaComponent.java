/*
 * Injects a view model into RecordsActivity, built from a SpecialAreaModule and an AppComponent.
 * The Builder collects both, and build() refuses to proceed until each is set. The constructor
 * then runs initialize once to chain the providers: a ServiceLocator source from the app component
 * feeds four repository providers, and those feed the SpecialAreaModel provider. inject asks that
 * last provider for a model and hands it to RecordsActivityMembersInjector.
 */
package unnamed;


import javax.inject.Provider;
import com.evdanix.specialarea.ViewModel.SpecialAreaModel;
import com.evdanix.specialarea.view.activity.RecordsActivity;
import com.evdanix.specialarea.view.activity.RecordsActivityMembersInjector;

public final class SpecialAreaComponent implements ActivityInjector {
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<SpecialAreaRepository> modelProvider;
    private Provider<ChapterRepository> serviceProvider;
    private Provider<ExerciseRepository> dataProvider;
    private Provider<StudyRecordRepository> dbProvider;
    private Provider<SpecialAreaModel> viewModelProvider;

    public static Builder builder() {
        return new Builder();
    }

    private SpecialAreaComponent(Builder builder) {
        initialize(builder);
    }

    private void initialize(final Builder builder) {
        // This must be assigned first. Every factory below receives this provider, and the view
        // model factory receives the four repository providers, so reordering these lines would
        // pass nulls.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.component);
        this.modelProvider = LazyLoader.provider(ModelFactory.create(builder.module, this.repositoryManagerProvider));
        this.serviceProvider = LazyLoader.provider(ChapterRepositoryFactory.create(builder.module, this.repositoryManagerProvider));
        this.dataProvider = LazyLoader.provider(DataFactory.create(builder.module, this.repositoryManagerProvider));
        this.dbProvider = LazyLoader.provider(DbFactory.create(builder.module, this.repositoryManagerProvider));
        this.viewModelProvider = LazyLoader.provider(ViewModelFactory.create(builder.module, this.modelProvider, this.serviceProvider, this.dataProvider, this.dbProvider));
    }

    private RecordsActivity injectRecordsActivity(RecordsActivity recordsActivity) {
        // A model is requested from the provider on each injection and written into the activity.
        RecordsActivityMembersInjector.injectViewmodel(recordsActivity, this.viewModelProvider.get());
        return recordsActivity;
    }

    @Override
    public void inject(RecordsActivity recordsActivity) {
        injectRecordsActivity(recordsActivity);
    }

    public static final class Builder {
        private SpecialAreaModule module;
        private AppComponent component;

        private Builder() {
        }

        public Builder specialAreaModule(SpecialAreaModule specialAreaModule) {
            // Arguments pass through Preconditions2.checkNotNull. build() separately rejects a
            // setter that was never called.
            this.module = Preconditions2.checkNotNull(specialAreaModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.component = Preconditions2.checkNotNull(appComponent);
            return this;
        }

        public ActivityInjector build() {
            // The module is checked before the component, so when both are missing the error names
            // SpecialAreaModule.
            if (this.module == null) {
                throw new IllegalStateException(SpecialAreaModule.class.getCanonicalName() + " must be set");
            } else if (this.component != null) {
                return new SpecialAreaComponent(this);
            } else {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
        }
    }

    private static class RepositoryManagerProvider implements Provider<ServiceLocator> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServiceLocator get() {
            // The repository manager is fetched from the app component on every get() call, not
            // once.
            return Preconditions2.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
