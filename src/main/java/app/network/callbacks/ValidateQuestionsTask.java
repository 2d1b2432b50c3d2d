package app.network.callbacks;

import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverQuestions;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import persistence.EventStore;
import scheduling.Dispatcher;
import sync.SyncGuard;
import transport.Destination;
import transport.TransportEvent;

/**
 * The three fields are untyped because the class serves two roles, and each method casts them to
 * its own types. Only the method that matches what was passed at construction may be called.
 */
public final class ValidateQuestionsTask implements NetworkService.ServiceCallback, SyncGuard.Section {
   public final Object first;
   public final Object second;
   public final Object third;

   @Override
   public void onServiceCreated(BankingApi apiService) {
      PasswordRecoveryStep2Model model = (PasswordRecoveryStep2Model) this.first;
      retrofit2.Call<ResponseGeneric> call = apiService.validateRecoverQuestions((RequestValidateRecoverQuestions) this.second);
      model.executeTask(((Integer) this.third).intValue(), call, model.callback);
   }

   @Override
   public Object execute() {
      Dispatcher dispatcher = (Dispatcher) this.first;
      EventStore store = dispatcher.store;
      Destination destination = (Destination) this.second;
      // The event is persisted for the destination before scheduling is requested for it.
      store.persist(destination, (TransportEvent) this.third);
      dispatcher.scheduler.schedule(destination, 1);
      return null;
   }

   public ValidateQuestionsTask(Object first, Object second, Object third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
