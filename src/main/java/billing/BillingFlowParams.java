/*
 * Holds the inputs for launching a purchase flow: the chosen item details or list, account and
 * profile identifiers, two flags, and optional subscription-update parameters. Subscription-update
 * parameters come from SubscriptionBuilder.build(). It copies the old purchase token and
 * replacement mode, and it refuses a builder that has neither a token nor the
 * hasOriginalTransaction flag. ParamsBuilder starts with a SubscriptionBuilder that already has
 * that flag set.
 */
package billing;

import android.text.TextUtils;

import java.util.ArrayList;

public final class BillingFlowParams {
    public h7.r_2 skuDetails;
    public ArrayList skuDetailsList;
    public String obfuscatedProfileId;
    public String accountId;
    public boolean forceRefresh;
    public boolean isPersonalized;
    public SubscriptionUpdateParams subscriptionUpdateParams;

    public static final class ParamsBuilder {
        public ArrayList skuList;
        public SubscriptionUpdateParams.SubscriptionBuilder subscriptionUpdateBuilder;

        public ParamsBuilder() {
            SubscriptionUpdateParams.SubscriptionBuilder builder = new SubscriptionUpdateParams.SubscriptionBuilder();
            // Setting this flag lets build() succeed even when no old token is given. Without it,
            // a builder with an empty oldToken would throw "must be provided".
            builder.hasOriginalTransaction = true;
            this.subscriptionUpdateBuilder = builder;
        }

    }

    public static final class SubscriptionUpdateParams {
        public int replacementMode = 0;
        public String oldPurchaseToken;

        public static final class SubscriptionBuilder {
            public boolean hasOriginalTransaction;
            public int replacementMode = 0;
            public String oldToken;

            /**
             * @return SubscriptionUpdateParams
             */
            public final SubscriptionUpdateParams build() {
                // TextUtils.isEmpty(null) returns true, so the second operand is false and only
                // oldToken decides this flag.
                final boolean isOldPurchaseTokenSet = !TextUtils.isEmpty(oldToken)
                        || !TextUtils.isEmpty(null);
                final boolean isOriginalTransactionSet = !TextUtils.isEmpty(null);
                if (isOldPurchaseTokenSet && isOriginalTransactionSet) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                } else if (hasOriginalTransaction || isOldPurchaseTokenSet || isOriginalTransactionSet) {
                    final SubscriptionUpdateParams subscriptionParams = new SubscriptionUpdateParams();
                    subscriptionParams.oldPurchaseToken = oldToken;
                    subscriptionParams.replacementMode = replacementMode;
                    return subscriptionParams;
                } else {
                    throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                }
            }

        }
    }

    public static final class Options {}

}
