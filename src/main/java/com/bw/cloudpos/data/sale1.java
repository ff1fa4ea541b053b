package com.bw.cloudpos.data;

import com.bw.cloudpos.entitydata.pos_deal;
import com.bw.cloudpos.entitydata.pos_dealflow;

import java.io.Serializable;
import java.util.List;

public class sale1 implements Serializable {
    /**
     * As with sale, pos_deal, pos_dealflow and the list classes must be Serializable for
     * writeObject to succeed.
     */
    private static final long serialVersionUID = 2135617842474482929L;
    private List<pos_deal> deals; // 协议码
    private List<pos_dealflow> flows; // 协议码支付记录

    /**
     * @return the deals
     */
    public List<pos_deal> getDeals() {
        // Null until setDeals is called; no default empty list is created.
        return deals;
    }

    /**
     * @param deals the deals to set
     */
    public void setDeals(List<pos_deal> deals) {
        this.deals = deals;
    }

    /**
     * @return the flows
     */
    public List<pos_dealflow> getFlows() {
        return flows;
    }

    /**
     * @param flows the flows to set
     */
    public void setFlows(List<pos_dealflow> flows) {
        this.flows = flows;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }


}
