/*
 * Supplies the only concrete goal-factors class and a Gson TypeAdapter that turns GoalSettings
 * into JSON and back. The class adds no state of its own, so all fields, equality and hashing come
 * from HydrationGoalFactorsValue. The adapter writes the nine properties as a flat JSON object
 * under fixed keys. read rebuilds an instance from those keys directly, without going through the
 * Builder, so it never throws for a missing key.
 */
package com.fenrolor.algorithms.c;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The Builder's build creates this class, and so does the adapter's read.
 */
final class HydrationGoalFactorsImpl extends HydrationGoalFactorsValue {
    HydrationGoalFactorsImpl(double drinkingThresholdInLiters, int goalMinLength, double goalThresholdInLiters, double maxDailyImprovementInLiters, double minDailyImprovementInLiters, int minNumberOfDataPoints, double previousFactor, double quantizationInLiters, int weightLength) {
        super(drinkingThresholdInLiters, goalMinLength, goalThresholdInLiters, maxDailyImprovementInLiters, minDailyImprovementInLiters, minNumberOfDataPoints, previousFactor, quantizationInLiters, weightLength);
    }

    /**
     * Writes and reads GoalSettings field by field instead of through reflection, so the JSON
     * shape depends only on the key strings below. Any GoalSettings implementation can be written,
     * but read always returns HydrationGoalFactorsImpl.
     */
    public static final class GoalFactorsTypeAdapter extends TypeAdapter<GoalSettings> {
        private final TypeAdapter<Double> drinkingThresholdInLitersAdapter;
        private final TypeAdapter<Integer> goalMinLengthAdapter;
        private final TypeAdapter<Double> goalThresholdInLitersAdapter;
        private final TypeAdapter<Double> maxDailyImprovementInLitersAdapter;
        private final TypeAdapter<Double> minDailyImprovementInLitersAdapter;
        private final TypeAdapter<Integer> minNumberOfDataPointsAdapter;
        private final TypeAdapter<Double> previousFactorAdapter;
        private final TypeAdapter<Double> quantizationInLitersAdapter;
        private final TypeAdapter<Integer> weightLengthAdapter;

        /**
         * Gson is asked for an adapter once per property when the adapter is created, not once per
         * call. Several fields share a boxed type, and each still holds its own reference.
         */
        public GoalFactorsTypeAdapter(Gson gson) {
            this.drinkingThresholdInLitersAdapter = gson.getAdapter(Double.class);
            this.goalMinLengthAdapter = gson.getAdapter(Integer.class);
            this.goalThresholdInLitersAdapter = gson.getAdapter(Double.class);
            this.maxDailyImprovementInLitersAdapter = gson.getAdapter(Double.class);
            this.minDailyImprovementInLitersAdapter = gson.getAdapter(Double.class);
            this.minNumberOfDataPointsAdapter = gson.getAdapter(Integer.class);
            this.previousFactorAdapter = gson.getAdapter(Double.class);
            this.quantizationInLitersAdapter = gson.getAdapter(Double.class);
            this.weightLengthAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * A null GoalSettings becomes a JSON null. Otherwise the nine keys are always written in
         * this fixed order, with each primitive getter value boxed for the delegate adapter.
         */
        @Override
        public void write(JsonWriter writer, GoalSettings factors) throws IOException {
            if (factors == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("drinkingThresholdInLiters");
            this.drinkingThresholdInLitersAdapter.write(writer, Double.valueOf(factors.getDrinkingThresholdInLiters()));
            writer.name("goalMinLength");
            this.goalMinLengthAdapter.write(writer, Integer.valueOf(factors.getGoalMinLength()));
            writer.name("goalThresholdInLiters");
            this.goalThresholdInLitersAdapter.write(writer, Double.valueOf(factors.getGoalThresholdInLiters()));
            writer.name("maxDailyImprovementInLiters");
            this.maxDailyImprovementInLitersAdapter.write(writer, Double.valueOf(factors.getMaxDailyImprovementInLiters()));
            writer.name("minDailyImprovementInLiters");
            this.minDailyImprovementInLitersAdapter.write(writer, Double.valueOf(factors.getMinDailyImprovementInLiters()));
            writer.name("minNumberOfDataPoints");
            this.minNumberOfDataPointsAdapter.write(writer, Integer.valueOf(factors.getMinNumberOfDataPoints()));
            writer.name("previousFactor");
            this.previousFactorAdapter.write(writer, Double.valueOf(factors.getPreviousFactor()));
            writer.name("quantizationInLiters");
            this.quantizationInLitersAdapter.write(writer, Double.valueOf(factors.getQuantizationInLiters()));
            writer.name("weightLength");
            this.weightLengthAdapter.write(writer, Integer.valueOf(factors.getWeightLength()));
            writer.endObject();
        }

        /**
         * Reverses write: a JSON null gives back null, and an object gives back a new instance.
         */
        @Override
        public GoalSettings read(JsonReader reader) throws IOException {
            // The null token has to be consumed with nextNull, or the reader would stay on it and
            // the caller's next read would fail.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            reader.beginObject();
            // Properties missing from the JSON keep these zero defaults instead of being rejected,
            // unlike Builder.build. For example, {"goalMinLength":7} reads as goalMinLength 7 with
            // the other eight values at 0.
            double drinkingThresholdInLiters = 0.0;
            int goalMinLength = 0;
            double goalThresholdInLiters = 0.0;
            double maxDailyImprovementInLiters = 0.0;
            double minDailyImprovementInLiters = 0.0;
            int minNumberOfDataPoints = 0;
            double previousFactor = 0.0;
            double quantizationInLiters = 0.0;
            int weightLength = 0;

            // Keys may come in any order. If a key is repeated, its last value wins, because each
            // case only overwrites its local variable.
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "drinkingThresholdInLiters":
                        drinkingThresholdInLiters = this.drinkingThresholdInLitersAdapter.read(reader);
                        continue;
                    case "goalMinLength":
                        goalMinLength = this.goalMinLengthAdapter.read(reader);
                        continue;
                    case "goalThresholdInLiters":
                        goalThresholdInLiters = this.goalThresholdInLitersAdapter.read(reader);
                        continue;
                    case "maxDailyImprovementInLiters":
                        maxDailyImprovementInLiters = this.maxDailyImprovementInLitersAdapter.read(reader);
                        continue;
                    case "minDailyImprovementInLiters":
                        minDailyImprovementInLiters = this.minDailyImprovementInLitersAdapter.read(reader);
                        continue;
                    case "minNumberOfDataPoints":
                        minNumberOfDataPoints = this.minNumberOfDataPointsAdapter.read(reader);
                        continue;
                    case "previousFactor":
                        previousFactor = this.previousFactorAdapter.read(reader);
                        continue;
                    case "quantizationInLiters":
                        quantizationInLiters = this.quantizationInLitersAdapter.read(reader);
                        continue;
                    case "weightLength":
                        weightLength = this.weightLengthAdapter.read(reader);
                        continue;
                    default:
                        // An unknown key's value, nested objects or arrays included, is skipped.
                        // This keeps the reader in step for the next name and lets extra keys pass
                        // without error.
                        reader.skipValue();
                }
            }
            reader.endObject();
            // Built directly from the locals, bypassing Builder.build and its missing-property
            // check.
            return new HydrationGoalFactorsImpl(drinkingThresholdInLiters, goalMinLength, goalThresholdInLiters, maxDailyImprovementInLiters, minDailyImprovementInLiters, minNumberOfDataPoints, previousFactor, quantizationInLiters, weightLength);
        }
    }

}
