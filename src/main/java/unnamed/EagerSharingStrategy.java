package unnamed;

public final class EagerSharingStrategy implements SharingStartPolicy {
   @Override
   public CommandFlow share(SubscriptionCounter scope) {
      return FlowSearch.of(ShareCommand.START);
   }

   public String toString() {
      return "SharingStarted.Eagerly";
   }
}
