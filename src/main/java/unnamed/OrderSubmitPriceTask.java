/*
 * Applies a price result to the submit view, which it reaches through the worker that created it.
 * On success the result goes to applyResult, then up to two blocks each store a base and a parsed
 * amount and redraw the total text. When both blocks run, the discount block's total is the one
 * left on screen. On failure an error dialog shows the status message.
 */
package unnamed;

import cn.a21.client424686.view.WeShopOrderSubmitView;

final class OrderSubmitPriceTask implements Runnable {
    OrderSubmitPriceTask(OrderSubmitPriceWorker parent, OrderSubmitResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.result.status.success) {
            WeShopOrderSubmitView.applyResult(this.parent.holder.view, this.result);
            // The price block needs a positive count and a non-empty amount string. For example,
            // count 2 and amount "12.5" store 12.5 as the price amount, and a non-numeric amount
            // makes parseDouble throw.
            if (this.result.priceInfo.count > 0 && this.result.priceInfo.amountInfo != null && this.result.priceInfo.amountInfo.amount != null && !this.result.priceInfo.amountInfo.amount.equals("")) {
                WeShopOrderSubmitView.setBaseAmount(this.parent.holder.view , WeShopOrderSubmitView.getPriceBase(this.parent.holder.view ));
                WeShopOrderSubmitView.setPriceAmount(this.parent.holder.view , Double.parseDouble(this.result.priceInfo.amountInfo.amount));
                WeShopOrderSubmitView.setTotalAmount(this.parent.holder.view , WeShopOrderSubmitView.getPriceBase(this.parent.holder.view ));
                // The %.2f format rounds to two decimals in the default locale, so a total of
                // 37.456 shows as the prefix followed by 37.46.
                WeShopOrderSubmitView.getTotalView(this.parent.holder.view ).setText(WeShopOrderSubmitView.getCurrencyPrefix(this.parent.holder.view ) + String.format("%.2f", WeShopOrderSubmitView.getTotalAmount(this.parent.holder.view )));
            }

            if (this.result.discountInfo != null && this.result.discountInfo.amountInfo != null && !this.result.discountInfo.amountInfo.amount.equals("")) {
                WeShopOrderSubmitView.setBaseAmount(this.parent.holder.view , WeShopOrderSubmitView.getDiscountBase(this.parent.holder.view ));
                WeShopOrderSubmitView.setDiscountAmount(this.parent.holder.view , Double.parseDouble(this.result.discountInfo.amountInfo.amount));
                WeShopOrderSubmitView.setTotalAmount(this.parent.holder.view , WeShopOrderSubmitView.getDiscountBase(this.parent.holder.view ));
                WeShopOrderSubmitView.getTotalView(this.parent.holder.view ).setText(WeShopOrderSubmitView.getCurrencyPrefix(this.parent.holder.view ) + String.format("%.2f", WeShopOrderSubmitView.getTotalAmount(this.parent.holder.view )));
            }
        } else {
            WeShopOrderSubmitView.showErrorDialog(this.parent.holder.view , WeShopOrderSubmitView.createErrorDialog(this.parent.holder.view ), this.result.status.message);
        }

    }

    private OrderSubmitPriceWorker parent;
    private OrderSubmitResult result;
}
