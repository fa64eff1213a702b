/*
 * Local list of self-check questions. Each Options holds its choices in pickName and the picked
 * index in choosePosition, so an answer reads as pickName.get(choosePosition) whenever
 * choosePosition is not -1.
 */
package com.briririx.baseframe.net.localbean;

import java.util.List;

/**
 * 自检上报的问题列表
 */
public class SelfReportSelectBean {

    private List<Options> options;

    public List<Options> getOptions() {
        return options;
    }

    public void setOptions(List<Options> options) {
        this.options = options;
    }

    /**
     * 一个问题：choosePosition 为选中的选项下标，-1 表示未作答
     */
    public static class Options {

        private String id;
        private String optionsName;
        private List<String> pickName;
        /**
         * The setter does not check the range, so callers must keep this at -1 or at a valid index
         * into pickName. For example, with pickName ["A", "B"], 1 means "B".
         */
        private int choosePosition = -1;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOptionsName() {
            return optionsName;
        }

        public void setOptionsName(String optionsName) {
            this.optionsName = optionsName;
        }

        public List<String> getPickName() {
            return pickName;
        }

        public void setPickName(List<String> pickName) {
            this.pickName = pickName;
        }

        public int getChoosePosition() {
            return choosePosition;
        }

        public void setChoosePosition(int choosePosition) {
            this.choosePosition = choosePosition;
        }
    }
}
